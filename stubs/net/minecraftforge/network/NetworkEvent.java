// Stand-in for Forge's NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) {
            // Runs at once on this thread here; Forge queues it for the main thread.
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}

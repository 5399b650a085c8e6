/*
 * Runs a background reconnect loop that wakes every five seconds and reads static flags shared by
 * the whole class. While isInRoom is true and connSuccessed is false, it retries client.connect
 * under the clock lock. Once isInRoom turns false, it closes any channel, clears connSuccessed and
 * leaves the loop for good. VideoChatActivity.onDestroy clears isInRoom, so the loop ends at its
 * next wake-up after the activity closes.
 */
package com.syrerel.teenager.rongim;

import com.syrerel.teenager.utils.L;

import io.netty.channel.Channel;

class TcpClientManager implements Runnable {
    public Object clock = new Object();// 任务锁
    public static Channel channel;
    /**
     * Static and starting true, so every instance shares it; once it is false, a running loop
     * stops at its next check unless something sets it back to true.
     */
    public static volatile boolean isInRoom = true;
    public static volatile boolean connSuccessed = false;
    public VideoChatFragment.NettyClient client = null;

    public TcpClientManager(VideoChatFragment.NettyClient nettyClient) {
        this.client = nettyClient;
    }

    @Override
    public void run() {

        while (true) {
            try {
                // An interrupted sleep is only printed, and the loop carries on to its checks.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            L.e("循环------>>> isInRoom=" + isInRoom + ", channel=" + channel + ", connSuccessed=" + connSuccessed);

            if (!isInRoom) {
                if (channel != null) {
                    channel.close();
                }
                connSuccessed = false;
                break;
            }
            // This class only ever writes false to connSuccessed, so the retry repeats every cycle
            // until other code sharing the static field sets it true.
            if (isInRoom && !connSuccessed) {
                synchronized (clock) {
                    try {
                        client.connect(8813, "live.teenager.example");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}

/*
 * Mutable holder for one boolean play flag, set in the constructor and changeable through its
 * setter.
 */
package com.syrerel.teenager.event;

public class PlayState {

    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public PlayState(boolean play) {
        isPlay = play;
    }
}

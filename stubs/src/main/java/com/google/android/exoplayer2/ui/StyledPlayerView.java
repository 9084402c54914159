/* Stand-in for ExoPlayer 2's StyledPlayerView (see Player): a plain view that holds its player; draws no video. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public StyledPlayerView(Context context) {
        super(context);
    }

    public Player getPlayer() { return player; }
    public void setPlayer(Player player) { this.player = player; }
    public boolean getUseController() { return useController; }
    public void setUseController(boolean useController) { this.useController = useController; }
    public int getResizeMode() { return resizeMode; }
    public void setResizeMode(int resizeMode) { this.resizeMode = resizeMode; }
}

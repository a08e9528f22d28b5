/*
 * Hosts a single Go game against the AI on a board view. onViewCreated creates a
 * GameControlSingle, gives it to the board, and registers this fragment as the board's listener so
 * the board can send messages to view_msg_handler. Those messages refresh the info labels and
 * start the AI, toggle the undo, resign and pass buttons with a spinner for the side to move, and
 * place stones. The three buttons call undo, resign and pass on the same game object. getInfoText
 * builds the status line from the resign state, the scoring mode or the current turn.
 */
package com.jalvivan.aigos.ui.fragment;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvivan.aigos.R;
import com.jalvivan.aigos.databinding.GameFragmentBinding;
import com.jalvivan.aigos.models.GameControl;
import com.jalvivan.aigos.models.GameControlSingle;
import com.jalvivan.aigos.remote.GoBoardViewListener;
import com.jalvivan.aigos.util.UITools;
import com.jalvivan.aigos.viewmodel.GameViewModel;

import java.util.Locale;

public class GameFragment extends Fragment implements GoBoardViewListener {


    private ProgressBar progressBar;
    private GameFragmentBinding gameFragmentBinding;
    private static String TAG = "GameFragment";
    private final Handler msg_handler = new Handler(new GoMsgHandler());
    /**
     * Both handlers are built at construction, so they bind to the looper of the thread creating
     * the fragment. A callback returning false lets Handler's own handleMessage run, which does
     * nothing by default.
     */
    private final Handler view_msg_handler = new Handler(new ViewMessageHandler());
    private GameViewModel mViewModel;
    /**
     * Set only in onViewCreated. The click handlers, message handlers and getInfoText all read it,
     * so none of them may run before the view is created.
     */
    private GameControl singleGame;

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         // attachToParent is false because the fragment manager adds the returned root to the
         // container itself.
         gameFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.game_fragment, container, false);
        return gameFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        singleGame = new GameControlSingle();
        // While this screen is up, the volume keys adjust the music stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The game control is attached before the listener and the label text, since getInfoText
        // reads singleGame.
        gameFragmentBinding.goBoardView.setGameControl(singleGame);
        gameFragmentBinding.goBoardView.setFocusable(true);
        gameFragmentBinding.goBoardView.setGoBoardViewListener(this);
        gameFragmentBinding.textViewHhl.setText(getInfoText());
        gameFragmentBinding.textView11.setText(getInfoText());
        // getView() is non-null here because onCreateView has already returned the root.
        UITools.fitTitleBar(getActivity(), getView());
        onClick();
    }

    /**
     * 点击操作
     */
    private void onClick() {
        // 悔棋
        gameFragmentBinding.imageView17.setOnClickListener(v -> {
            singleGame.undo();
        });
        // 认输
        gameFragmentBinding.imageView18.setOnClickListener(v -> {
            // After resigning, getInfoText returns the winner-by-resign string, and only
            // textView10 is refreshed with it.
            singleGame.resign();
            gameFragmentBinding.textView10.setText(getInfoText());
        });
        // 跳过
        gameFragmentBinding.imageView19.setOnClickListener(v -> {
            singleGame.pass();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Board memory is released when the fragment is destroyed; the binding field stays
        // referenced.
        gameFragmentBinding.goBoardView.releaseMemory();
    }

    private String getInfoText() {
        GameControl.GoInfo info = singleGame.getInfo();
        GameControl.Player resign = singleGame.isResigned();
        // The side that resigned loses. For example, if BLACK resigned, the white-won-by-resign
        // string is returned and turn and score are not shown.
        if(resign != null) {
            if(resign == GameControl.Player.BLACK) {
                return getString(R.string.white_won_by_resign_short);
            }else {
                return getString(R.string.black_won_by_resign_short);
            }
        }
        // A positive scoreDiff means white leads. A scoreDiff of 6.5 gives the white label plus
        // "+6.5", -3.5 gives the black label plus "+3.5", and 0 gives the draw string.
        // Locale.ENGLISH keeps the decimal point a dot.
        if(singleGame.calcMode()) {
            String winStr = info.scoreDiff == 0?getString(R.string.draw): info.scoreDiff>0?String.format(Locale.ENGLISH, getString(R.string.white_short)+"+%.1f",info.scoreDiff):String.format(Locale.ENGLISH, getString(R.string.black_short)+"+%.1f",Math.abs(info.scoreDiff));
            return String.format(Locale.ENGLISH, getString(R.string.white_tr_short)+": %.1f, "+getString(R.string.black_tr_short) +": %.1f, %s", info.whiteFinal, info.blackFinal, winStr);
        }
        // Outside scoring, the text is the side to move and the turn number; for WHITE at turn 12
        // it is the white short label followed by "(12)".
        return String.format(Locale.ENGLISH, "%s(%d)", info.turn == GameControl.Player.WHITE?getString(R.string.white_short):getString(R.string.black_short), info.turnNum,getString(R.string.dead_white_short), info.whiteDead, getString(R.string.dead_black_short), info.blackDead);
    }

    @Override
    public Handler getViewMsgHandler() {
        // The board view gets this handler through the listener interface and posts its view
        // messages to it.
        return view_msg_handler;
    }

    /**
     * Handles message 11 by redrawing the board and refreshing both info labels; any other message
     * returns false.
     */
    private class GoMsgHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 11) {

                gameFragmentBinding.goBoardView.invalidate();

                gameFragmentBinding.textViewHhl.setText(getInfoText());
                gameFragmentBinding.textView11.setText(getInfoText());

                progressBar.setVisibility(View.GONE);

                return true;
            }
            return false;
        }

    }

    private class ViewMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The MSG_VIEW_ constants come from GoBoardViewListener, which this fragment
                // implements.
                case MSG_VIEW_FULLY_DRAWN:

                    gameFragmentBinding.textViewHhl.setText(getInfoText());
                    gameFragmentBinding.textView11.setText(getInfoText());

                    Log.d(TAG, "call AI.......>>>>");
                    // Once the board is fully drawn, the labels are refreshed first and then the
                    // AI is asked to move.
                    singleGame.callAI();

                    return true;
                case MSG_VIEW_ENABLE_BUTTON:
                    enableButton();
                    gameFragmentBinding.progressBarBlack.setVisibility(View.INVISIBLE);
                    gameFragmentBinding.progressBarWhite.setVisibility(View.INVISIBLE);
                    return true;
                // The buttons are disabled while a move is pending, and the spinner shows on the
                // side whose turn it is; enabling hides both spinners.
                case MSG_VIEW_DISABLE_BUTTON:
                    disableButton();
                    if(singleGame.getCurrentTurn() == GameControl.Player.BLACK)
                        gameFragmentBinding.progressBarBlack.setVisibility(View.VISIBLE);
                    else
                        gameFragmentBinding.progressBarWhite.setVisibility(View.VISIBLE);
                    return true;
                case MSG_VIEW_PUT_STONE:
                    // msg.obj must be a String, or this cast throws ClassCastException.
                    singleGame.putStoneAt((String) msg.obj, false);
                    return true;
            }
            return false;
        }
    }

    /**
     * All three action buttons are always toggled together, so undo, pass and resign share one
     * enabled state.
     */
    private void enableButton() {
        gameFragmentBinding.imageView17.setEnabled(true);
        gameFragmentBinding.imageView19.setEnabled(true);
        gameFragmentBinding.imageView18.setEnabled(true);
    }

    private void disableButton() {
        gameFragmentBinding.imageView17.setEnabled(false);
        gameFragmentBinding.imageView19.setEnabled(false);
        gameFragmentBinding.imageView18.setEnabled(false);
    }

}

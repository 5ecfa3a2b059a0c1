/*
 * Embeds a crossword grid in a Flutter app as a native platform view, takes commands from Flutter
 * over a method channel and reports game events back over it. setData connects a
 * CrosswordPuzzleViewModel to a CrosswordAdapter grid, the clue lists and the clue ribbon, then
 * either plays a pre-game video ad through ImaPlayer or goes to the start overlay;
 * proceedToStartScreen and startGame then move it into play. The model is shared state: the
 * adapter and this view both read and write its current clue and highlight position, and the model
 * calls back onClueChange and onMove. Most methods use model and crosswordAdapter, so setData must
 * run before them.
 */
package com.alravik.android.crosswords.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.adapter.CrosswordAdapter;
import com.alravik.android.crosswords.adapter.CrosswordClueAdapter;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.ui.activity.SuccessListener;
import com.alravik.android.crosswords.ui.inputmethodservice.BasicOnKeyboardActionListener;
import com.alravik.android.crosswords.ui.inputmethodservice.Keyboard;
import com.alravik.android.crosswords.ui.inputmethodservice.KeyboardView;
import com.alravik.android.crosswords.ui.view.model.CrosswordKeys;
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel;
import com.alravik.android.crosswords.utils.Html;
import com.alravik.android.crosswords.utils.PreferencesManager;
import com.alravik.android.crosswords.utils.Utils;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.imaPlayer.ImaPlayer;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.Network;
import com.google.android.exoplayer2.ui.PlayerView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The adapter calls back through PositionTracker to move the highlight and check completion. The
 * model reports clue and move changes through its two observer interfaces. PlatformView and
 * MethodCallHandler let Flutter embed the view and send it commands.
 */
public class CrosswordPuzzleView extends FrameLayout implements CrosswordAdapter.PositionTracker,
        CrosswordPuzzleViewModel.ClueChangeObserver,
        CrosswordPuzzleViewModel.MoveCountObserver,
        PlatformView,
        MethodChannel.MethodCallHandler {

    /**
     * Method names accepted from Flutter in onMethodCall. An incoming call.method is matched
     * against these strings, and a name that matches none falls through the switch and is answered
     * with null.
     */
    private static final String startOver = "startOver";
    private static final String revealPuzzle = "revealPuzzle";
    private static final String revealWord = "revealWord";
    private static final String revealLetter = "revealLetter";
    private static final String toggleShowMistakes = "toggleShowMistakes";
    private static final String toggleSkipFilledSquares = "toggleSkipFilledSquares";
    private static final String toggleJumpToNextClue = "toggleJumpToNextClue";
    private static final String systemKeyboard = "systemKeyboard";
    private static final String leavePuzzle = "leavePuzzle";
    private static final String gameState = "gameState";
    private static final String hideKeyboard = "hideKeyboard";
    private static final String toggleZoomIntoActiveArea = "toggleZoomIntoActiveArea";
    private static final String pause = "pause";
    private static final String resume = "resume";
    private static final String pregameMeterMessage = "pregameMeterMessage";
    private static final String pauseAd = "pauseAd";
    private static final String resumeAd = "resumeAd";

    /**
     * Channel name for both directions of traffic. The Flutter side must open a channel with the
     * same string for calls to reach onMethodCall and for invokeMethod calls to arrive.
     */
    public static final String CROSSWORD_CHANNEL = "com.alravik.games_module/crossword";

    /**
     * Game lifecycle callbacks. The Flutter constructor installs one that forwards each callback
     * to the channel, and setPuzzleStateListener can replace it.
     */
    public interface PuzzleStateListener {
        void start();
        void finish();
        void resume();
        void dismissPrerollAdBanner();
    }

    private static final String TAG = "CrosswordPuzzleView";
    /**
     * Largest movement, in the touch event's coordinate units, between finger down and finger up
     * that the grid's touch listener still accepts as a tap on a cell.
     */
    private static final float CLICK_SLOP = 30f;
    /**
     * Bundle keys written by saveInstanceState. They are prefixed with the class's canonical name
     * so they stay distinct from other keys stored in the same Bundle.
     */
    public static final String CURRENT_CROSSWORD_CLUE_INDEX = CrosswordPuzzleView.class.getCanonicalName() + ".CURRENT_CROSSWORD_CLUE_INDEX";
    public static final String CURRENT_CROSSWORD_CLUE_ORIENTATION = CrosswordPuzzleView.class.getCanonicalName() + ".CURRENT_CLUE_ORIENTATION";
    public static final String CURRENT_HIGHLIGHT_INDEX = CrosswordPuzzleView.class.getCanonicalName() + ".CURRENT_CLUE_HIGHLIGHT_INDEX";
    public static final String PAUSED = CrosswordPuzzleView.class.getCanonicalName() + ".PAUSED";
    /**
     * Set in setData and read by nearly every method. Methods that dereference it assume setData
     * has already run.
     */
    public CrosswordPuzzleViewModel model;
    private TextView clueNumberText;
    private TextView clueArrowText;

    private TextView currentClueText;

    private ImageView backArrow;
    private ImageView forwardArrow;
    /**
     * Arrow glyphs built from HTML entities. setClueText shows one of them beside the clue number,
     * depending on whether the current clue is down.
     */
    private static final Spanned acrossArrow = Html.fromHtml("&#8594;", android.text.Html.FROM_HTML_MODE_LEGACY);
    private static final Spanned downArrow = Html.fromHtml("&#8595;", android.text.Html.FROM_HTML_MODE_LEGACY);
    /**
     * Clues keyed by clue number, copied from the model in setData. onClueChange uses indexOfKey
     * on them to turn a clue number into a position in the matching clue list.
     */
    private SparseArray<Clue> downClueMap;
    private SparseArray<Clue> acrossClueMap;
    private CrosswordAdapter crosswordAdapter;
    private RecyclerView downClues;
    private RecyclerView acrossClues;
    private String title;
    /**
     * The grid in use. Phones have one grid, while tablet layouts hold a landscape grid and a
     * portrait grid, and init, startGame and onConfigurationChanged point this field at the one
     * for the current orientation.
     */
    private RecyclerView crosswordPuzzle;
    /** Grids that already have the tap listener, so setting a grid up again adds no second one. */
    private final Set<RecyclerView> gridsWithTapListener = new HashSet<>();
    private View puzzleFrame;
    private Button start;
    private TextView meterMessage;
    private Button resumeBtn;
    private TextView qcMoves;
    private GridLayoutManager manager;
    private View startOverlay;
    private View pausedOverlay;
    private View bottomRibbon;
    private KeyboardView keyboardView;
    private PuzzleStateListener puzzleStateListener;
    /**
     * True when typing goes through the soft keyboard rather than keyboardView. It decides
     * keyboardView's visibility in startGame and onConfigurationChanged, and whether onClueChange
     * asks for the soft keyboard.
     */
    private boolean useSystemKeyboard = false;
    private boolean pauseDialogShowing = false;
    /**
     * True when the across and down lists are on screen. onClueChange scrolls them to the current
     * clue only while this is set.
     */
    private boolean clueListsVisible;
    private ImaPlayer imaPlayer;
    private ViewGroup playerViewContainer;
    private PlayerView playerView;
    /**
     * Main-looper handler that onClueChange uses to defer scrolling the grid until a later
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputMethodManager inputMethodManager;
    /**
     * Set only by startGame. It decides whether setData shows the ad and start screen or restarts
     * play straight away, and it gates pausing the adapter and the paused overlay.
     */
    private boolean puzzleStarted = false;
    /**
     * Changes the ad rules in setData and resumeAd. When embedded, having subscription access does
     * not skip the ad.
     */
    private boolean isEmbedded = false;
    private boolean muted = false;
    private TextView paused;
    private ImageView mute;
    private MethodChannel crosswordMethodChannel;
    private SuccessListener successListener;
    private Activity hostActivity;

    /**
     * Asks the input method service to hide any soft keyboard attached to this view's window.
     */
    public void hideSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    /**
     * Asks the input method service to show the soft keyboard for this view.
     */
    public void showSystemKeyboardForView() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
    }

    /**
     * Every branch except gameState falls through to result.success(null), so Flutter gets a null
     * reply after the action has run. The toggle and systemKeyboard arguments are cast directly to
     * Boolean, and the meter message is passed on as a plain Object.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case startOver:
                this.clearPuzzle();
                break;
            case revealPuzzle:
                this.solvePuzzle();
                break;
            case revealWord:
                this.solveWord();
                break;
            case revealLetter:
                this.solveLetter();
                break;
            case toggleShowMistakes:
                this.showMistakesEnabled((Boolean) call.arguments);
                break;
            case toggleSkipFilledSquares:
                this.skipSquaresEnabled((Boolean) call.arguments);
                break;
            case pregameMeterMessage:
                this.setMeterMessage(call.arguments);
                break;
            case toggleJumpToNextClue:
                this.setAutoAdvance((Boolean) call.arguments);
                break;
            // Hides the keyboard, then runs onDestroy, which saves the model, records the title as
            // the recent puzzle and releases the ad player.
            case leavePuzzle:
                this.hideSystemKeyboard();
                this.onDestroy();
                break;
            case systemKeyboard:
                this.setSystemKeyboard((Boolean)call.arguments);
                break;
            // Saves the model first, then flattens model.state into one string per row. The index
            // i keeps counting across rows, so with width 5 row 0 reads indices 0 to 4 and row 1
            // reads 5 to 9.
            case gameState:
                Map<String, Object> ret = new HashMap<String, Object>();
                model.saveState();
                List<String> lst = new ArrayList<String>();
                for (int row = 0, i = 0; row < model.height; row++) {
                    StringBuilder s = new StringBuilder();
                    for (int col = 0; col < model.width; col++, i++) {
                        s.append(model.state.get(i));
                    }
                    lst.add(s.toString());
                }
                ret.put(CrosswordKeys.GameState.STATE, lst);
                ret.put(CrosswordKeys.GameState.REVEALED_TILES, model.getRevealedTiles());
                ret.put("userID", model.userID);
                ret.put("gameDataID", model.gameDataID);
                // The update time is the current moment formatted in UTC as year-month-day, a
                // literal T, hours-minutes-seconds and a literal Z.
                SimpleDateFormat updateDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                updateDate.setTimeZone(TimeZone.getTimeZone("UTC"));
                ret.put("updateDate", updateDate.format(Calendar.getInstance().getTime()));
                ret.put("status", model.status);
                ret.put("ID", model.id);
                ret.put("completeDate", model.completeDate);
                ret.put("timeSpent", model.timeSpent);
                ret.put("startDate", model.startDate);
                ret.put("type", model.getType());
                // When the model has stats, completionPct is removed and put back with the model's
                // current value, and the move count is added under moves. A null stats map is sent
                // as null.
                Map<String, Object> stats = model.getStats();
                if (stats != null) {
                    stats.remove("completionPct");
                    stats.put("completionPct", model.getCompletionPct());
                    stats.put("moves", model.moveCount);
                }
                ret.put("stats", stats);
                result.success(ret);
                return; // avoid executing default code that does result.success(null)
            case hideKeyboard:
                this.hideSystemKeyboard();
                break;
            // pause and pauseAd share one branch. Both hide the keyboard, pause the puzzle (which
            // saves state and shows the paused overlay once the game has started), and pause and
            // hide the ad views.
            case pause:
            case pauseAd:
                this.hideSystemKeyboard();
                this.onPause();
                this.pauseAd();
                break;
            case resumeAd:
                this.resumeAd();
                break;
            // Restores the puzzle first, then brings the soft keyboard back for this view.
            case resume:
                this.onResume();
                this.showSystemKeyboardForView();
                break;
        }
        result.success(null);
    }

    /**
     * The XML constructors only run init. They set up no method channel and no puzzle state
     * listener, so setPuzzleStateListener has to be called before startGame or any finish path
     * runs.
     */
    public CrosswordPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrosswordPuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the view for Flutter. It registers this view as the crossword channel's handler and
     * installs a listener that sends start, finish, resume and dismissPrerollAdBanner back over
     * the channel. When isAdjustEnabled is true, start and finish also send Adjust events whose
     * tokens are looked up under gameStarted and gameCompleted in adjustEventTokens.
     */
    public CrosswordPuzzleView(
            @NonNull Context context,
            boolean isAdjustEnabled,
            Map<String, String> adjustEventTokens,
            BinaryMessenger messenger,
            Activity hostActivity
            ) {
        super(context);
        init();
        crosswordMethodChannel = new MethodChannel(messenger, CROSSWORD_CHANNEL);
        crosswordMethodChannel.setMethodCallHandler(this);
        // By default a success hides the soft keyboard; setSuccessListener can replace this.
        this.successListener = this::hideSystemKeyboard;
        this.hostActivity = hostActivity;
        this.puzzleStateListener = new PuzzleStateListener() {
            @Override
            public void start() {
                crosswordMethodChannel.invokeMethod("start", null);
                // Shows the keyboard through the adapter, so this relies on setData having created
                // crosswordAdapter before the game starts.
                showSystemKeyboard();
                if (isAdjustEnabled) {
                    Adjust.trackEvent(new AdjustEvent(adjustEventTokens.get("gameStarted")));
                }
            }

            @Override
            public void finish() {
                crosswordMethodChannel.invokeMethod("finish", null);
                if (isAdjustEnabled) {
                    Adjust.trackEvent(new AdjustEvent(adjustEventTokens.get("gameCompleted")));
                }
            }

            @Override
            public void resume() {
                crosswordMethodChannel.invokeMethod("resume", null);
                showSystemKeyboard();

            }

            @Override
            public void dismissPrerollAdBanner() {
                crosswordMethodChannel.invokeMethod("dismissPrerollAdBanner", null);
            }
        };
    }

    /**
     * Inflates the layout and caches its views. isTablet looks inside the inflated layout, so the
     * grid, moves text and clue lists are chosen only after inflation. The custom keyboard is
     * built from R.xml.keyboard, and its key presses go to a BasicOnKeyboardActionListener bound
     * to this view. setupRecyclerView runs last because it needs crosswordPuzzle already chosen.
     */
    public void init() {
        Log.d(TAG, "init");
        inflate(getContext(), R.layout.crossword_puzzle_view, this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        startOverlay = findViewById(R.id.start_overlay);
        pausedOverlay = findViewById(R.id.paused_overlay);
        puzzleFrame = findViewById(R.id.puzzle_frame);
        bottomRibbon = findViewById(R.id.bottom_ribbon);
        start = findViewById(R.id.start);
        meterMessage = findViewById(R.id.meter_message);
        acrossClues = findViewById(R.id.across_clues);
        downClues = findViewById(R.id.down_clues);
        clueNumberText = findViewById(R.id.clue_number);
        clueArrowText = findViewById(R.id.orientation_arrow);
        currentClueText = findViewById(R.id.current_clue);
        backArrow = findViewById(R.id.back_arrow);
        forwardArrow = findViewById(R.id.forward_arrow);
        paused = findViewById(R.id.paused);
        resumeBtn = findViewById(R.id.resume);
        mute = findViewById(R.id.mute);
        // Tapping the ribbon switches the clue between across and down through the adapter. The
        // adapter only exists after setData.
        bottomRibbon.setOnClickListener(v -> {
            crosswordAdapter.toggleClueOrientation();
        });
        mute.setOnClickListener(v -> {
            if (muted) {
                unMute();
            } else {
                mute();
            }
        });

        // Tablet layouts carry separate grids, moves texts and clue lists for landscape and
        // portrait, and the set for the current orientation is picked here. Landscape reuses the
        // clue list ids already found above.
        if (isTablet()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                crosswordPuzzle = findViewById(R.id.cross_puzzle_landscape);
                qcMoves = findViewById(R.id.moves_landscape);
                acrossClues = findViewById(R.id.across_clues);
                downClues = findViewById(R.id.down_clues);
            } else {
                crosswordPuzzle = findViewById(R.id.cross_puzzle_portrait);
                qcMoves = findViewById(R.id.moves_portrait);
                acrossClues = findViewById(R.id.across_clues_portrait);
                downClues = findViewById(R.id.down_clues_portrait);
            }
        } else {
            crosswordPuzzle = findViewById(R.id.cross_puzzle);
            qcMoves = findViewById(R.id.moves);
        }
        keyboardView = findViewById(R.id.cross_keyboard);
        Keyboard keyboard = new Keyboard(getContext(), R.xml.keyboard);
        keyboardView.setKeyboard(keyboard);

        KeyboardView.OnKeyboardActionListener listener = new BasicOnKeyboardActionListener(this);
        keyboardView.setOnKeyboardActionListener(listener);

        setupRecyclerView();
    }

    /**
     * Switches from the start overlay to play. On tablets it shows the container for the current
     * orientation and repoints the grid and moves text to it, with clue lists counted as visible
     * only in landscape. It then refreshes the move count, hides both overlays, shows the grid
     * and, unless the system keyboard is in use, the custom keyboard. Finally it marks the game
     * started and tells the listener.
     */
    public void startGame() {
        Log.d(TAG, "startGame");

        start.setVisibility(GONE);
        meterMessage.setVisibility(GONE);
        if (isTablet()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                clueListsVisible = true;
                findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                findViewById(R.id.portrait_view).setVisibility(GONE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_landscape);
                qcMoves = findViewById(R.id.moves_landscape);
            } else {
                findViewById(R.id.landscape_view).setVisibility(GONE);
                findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_portrait);
                qcMoves = findViewById(R.id.moves_portrait);
                clueListsVisible = false;
            }
        }

        bottomRibbon.setVisibility(View.VISIBLE);
        model.updateMoves();
        startOverlay.setVisibility(GONE);
        pausedOverlay.setVisibility(GONE);
        puzzleFrame.setVisibility(VISIBLE);
        keyboardView.setVisibility(useSystemKeyboard ? GONE : VISIBLE);
        puzzleStarted = true;
        puzzleStateListener.start();
    }

    /**
     * Final teardown, reached through leavePuzzle. It saves the model, records the title as the
     * recent puzzle when there is one, and releases the ad player if one exists.
     */
    public void onDestroy() {
        model.saveState();

        if (title != null) {
            PreferencesManager.setRecentCrosswordPuzzle(getContext(), title);
        }

        if (imaPlayer != null)
            imaPlayer.release();
    }

    /**
     * Pauses the adapter only once the game has started, then saves state, records the recent
     * title and pauses any ad. The paused overlay is requested last, and displayPauseMessage keeps
     * it hidden before the game starts.
     */
    public void onPause() {
        if (crosswordAdapter != null && puzzleStarted) {
            crosswordAdapter.pause();
        }
        model.saveState();

        if (title != null) {
            PreferencesManager.setRecentCrosswordPuzzle(getContext(), title);
        }

        if (imaPlayer != null) {
            imaPlayer.setPlayPause(false);
        }

        displayPauseMessage(true);
    }

    /**
     * The overlay is visible only when a message is asked for and the game has started, so it
     * never covers the start screen or the ad.
     */
    private void displayPauseMessage(Boolean displayMessage) {
        pausedOverlay.setVisibility(displayMessage && puzzleStarted ? View.VISIBLE : View.GONE);
    }

    /**
     * Resumes the adapter and re-shows the tablet container for the current orientation, but only
     * once the game has started. The paused overlay is hidden in that case too.
     */
    public void onResume() {
        Log.d(TAG, "onResume");

        // Don't resume while a pause dialog is showing.
        if (pauseDialogShowing) {
            return;
        }

        if (crosswordAdapter != null && puzzleStarted) {
            crosswordAdapter.resume();
            if (isTablet()) {
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                    findViewById(R.id.portrait_view).setVisibility(GONE);
                } else {
                    findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                    findViewById(R.id.landscape_view).setVisibility(GONE);
                }
            }
            // Setting the highlight to its own value gives a range with count 1, so only that cell
            // is redrawn. The cell is also scrolled into view and given focus.
            advancePosition(model.currentHighlightPosition);
        }

        if (puzzleStarted) {
            displayPauseMessage(false);
        }

        // If the ad container is still showing, the layout is requested again and resumeAd decides
        // whether to continue the ad or drop it.
        if (playerViewContainer != null && playerViewContainer.getVisibility() == VISIBLE) {
            this.requestLayout();
            resumeAd();
        }
    }

    /**
     * Drops the ad and goes to the start screen when the network is down, the user has AdFree or
     * Puzzle feature access, or the user has subscription access while not embedded. Otherwise it
     * shows the player views, mutes and resumes the ad. These mirror the tests setData uses before
     * creating an ad, and nothing happens when there is no player.
     */
    public void resumeAd() {
        if (imaPlayer != null) {
            if (
                    !Network.isNetworkAvailable(getContext()) ||
                            SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.AdFree.getId()) ||
                            (!isEmbedded && SubscriptionManager.hasAccess(getContext())) ||
                            SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.Puzzle.getId())
            ) {
                imaPlayer.stop();
                imaPlayer.release();
                proceedToStartScreen();
            } else {
                playerViewContainer.setVisibility(VISIBLE);
                playerView.setVisibility(VISIBLE);
                mute();
                imaPlayer.resumeAd();
            }
        }
    }

    /**
     * Detaches the adapter from the grid, then notifies the adapter that its data changed.
     */
    public void recreateRecyclerView() {
        crosswordPuzzle.setAdapter(null);

        if (crosswordAdapter != null) {
            crosswordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the activity passed to the Flutter constructor. setData and proceedToStartScreen use
     * it for the display size and the orientation lock.
     */
    private Activity getActivity() {
        return this.hostActivity;
    }

    /**
     * Connects a model to the view and builds the grid. It can run more than once:
     * onConfigurationChanged calls it again with the same model and empty ad ids. midRoll must not
     * be null, because isEmpty is called on it when the game has not started.
     */
    public void setData(
            CrosswordPuzzleViewModel crossword,
            String midRoll,
            String preRoll
    ) {
        Log.d(TAG, "setData");

        // Clears the model's observers before this view registers itself below as clue and move
        // observer.
        crossword.clearObservers();

        model = crossword;
        acrossClueMap = model.acrossClueMap;
        downClueMap = model.downClueMap;
        title = model.title;

        model.addClueChangeObserver(this);
        model.setMoveCountObserver(this);
        // The arrows move to the previous and next clue through the model, which then reports the
        // change back through onClueChange.
        backArrow.setOnClickListener((view) -> {
            model.setCurrentClue(model.currentClue.getPreviousClue());

        });
        forwardArrow.setOnClickListener((view) -> {
            model.setCurrentClue(model.currentClue.getNextClue());
        });

        // On tablets the ribbon is hidden and each clue list gets its own CrosswordClueAdapter
        // over the matching clue map. Phones show no clue lists.
        if (isTablet()) {
            bottomRibbon.setVisibility(View.GONE);
            clueListsVisible = true;
            acrossClues.setLayoutManager(new LinearLayoutManager(getContext()));
            acrossClues.setAdapter(new CrosswordClueAdapter(model.acrossClueMap, getContext(), model));
            downClues.setLayoutManager(new LinearLayoutManager(getContext()));
            downClues.setAdapter(new CrosswordClueAdapter(model.downClueMap, getContext(), model));
        } else {
            clueListsVisible = false;
        }

        // Quickcross games get their own background and a visible move counter, plus two spacer
        // views on phones. Other game types hide all of these.
        if (model.gameType == CrosswordPuzzleViewModel.GAME_TYPE_QUICKCROSS) {
            puzzleFrame.setBackgroundResource(R.color.quickcross_background);
            if (isTablet()) {
                findViewById(R.id.moves_portrait).setVisibility(View.VISIBLE);
                findViewById(R.id.moves_landscape).setVisibility(View.VISIBLE);
            } else {
                qcMoves.setVisibility(VISIBLE);
                findViewById(R.id.qcspace1).setVisibility(VISIBLE);
                findViewById(R.id.qcspace2).setVisibility(VISIBLE);
            }
        } else {
            if (isTablet()) {
                findViewById(R.id.moves_portrait).setVisibility(View.GONE);
                findViewById(R.id.moves_landscape).setVisibility(View.GONE);
            } else {
                qcMoves.setVisibility(GONE);
                findViewById(R.id.qcspace1).setVisibility(GONE);
                findViewById(R.id.qcspace2).setVisibility(GONE);
            }
        }

        // Returning false from requestChildRectangleOnScreen keeps the grid
        // from scrolling on its own when a child requests to be shown.
        manager = new GridLayoutManager(getContext(), model.width) {
            @Override
            public boolean requestChildRectangleOnScreen(
                    RecyclerView parent,
                    View child,
                    Rect rect,
                    boolean immediate,
                    boolean focusedChildVisible) {
                return false;
            }

            @Override
            public boolean requestChildRectangleOnScreen(
                    RecyclerView parent,
                    View child,
                    Rect rect,
                    boolean immediate) {
                return false;
            }

            @Override
            public View onFocusSearchFailed(
                    View focused,
                    int direction,
                    RecyclerView.Recycler recycler,
                    RecyclerView.State state) {
                try {
                    // The grid manager can throw a NullPointerException here
                    return super.onFocusSearchFailed(focused, direction, recycler, state);
                } catch (NullPointerException e) {
                    return null;
                }
            }
        };

        // Share of the screen width given to a standard grid on tablets, where the clue lists take
        // up the rest. Phones use the full width.
        float percentageOfScreenToUse = 1.0f;
        if (isTablet()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                percentageOfScreenToUse = 0.62f;
            else
                percentageOfScreenToUse = 0.467f;
        }

        // Quickcross cells are a quarter of the screen width less 100 dp, capped at 71 dp, so 411
        // dp gives (411 - 100) / 4 = 77, which is capped to 71 dp before conversion to pixels.
        // Other grids split the chosen share of the pixel width evenly, so a 1600 px tablet in
        // portrait with width 15 gives 1600 * 0.62 / 15 = 66 px per cell.
        int cellWidth;
        if(model.gameType == CrosswordPuzzleViewModel.GAME_TYPE_QUICKCROSS) {
            int maxWidth = 71;
            int ideal = (getContext().getResources().getConfiguration().screenWidthDp - 100) / 4;
            cellWidth = Math.min(maxWidth, ideal);
            cellWidth = Utils.dpToPx(getContext(), cellWidth);
        } else {
            cellWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * percentageOfScreenToUse / model.width);
        }
        // The grid's own width is set to exactly cellWidth times model.width. With model.width
        // spans per row, each row then holds one full row of cells, and positions run row by row.
        crosswordAdapter = new CrosswordAdapter(getContext(), this, crossword, cellWidth);
        ViewGroup.LayoutParams params = crosswordPuzzle.getLayoutParams();
        params.width = cellWidth * model.width;
        crosswordPuzzle.setLayoutManager(manager);
        crosswordPuzzle.setLayoutParams(params);
        crosswordPuzzle.setAdapter(crosswordAdapter);

        // With no current clue, play starts on valueAt(0), the lowest-numbered across clue,
        // because SparseArray keeps its keys sorted.
        if (model.currentClue == null) {
            model.setCurrentClue(crossword.acrossClueMap.valueAt(0));
        }

        setClueText(crossword.currentClue);

        // First showing: the grid stays hidden while either an ad or the start overlay is shown. A
        // game that has already started skips straight to startGame.
        if (!puzzleStarted) {
            playerViewContainer = findViewById(R.id.player_view_container);
            playerViewContainer.setVisibility(View.VISIBLE);
            playerView = findViewById(R.id.player_view);
            playerView.setVisibility(View.VISIBLE);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The video box is assumed to be 1.7 times as wide as it is tall, and is centred
            // vertically. A 1080x2340 display gives height 635 and top (2340 - 635) / 2 = 852
            // pixels, as the padding takes them.
            int videoHeight = (int) (size.x / 1.7);
            int top = (size.y - videoHeight) / 2;
            playerView.setPadding(0, top, 0, 0);

            // Runs when the ad request completes. If the player still exists, it is set up on
            // playerView, muted and told to go to the start screen when the ad finishes; otherwise
            // the start screen is shown at once.
            ImaPlayer.A9RequestCallback callback = () -> {
                if (imaPlayer != null) {
                    imaPlayer.playerStatus = "click to play";
                    imaPlayer.init(getContext(), playerView, null, false, true);
                    mute();
                    imaPlayer.setCompleteCallback(() -> {
                        proceedToStartScreen();
                    });
                } else {
                    proceedToStartScreen();
                }
            };

            puzzleFrame.setVisibility(View.GONE);
            // An ad is created only for a non-empty midRoll, when the view is embedded or the user
            // lacks subscription access, the network is up, and the user has neither AdFree nor
            // Puzzle feature access. In every other case the start screen is shown directly.
            if (!midRoll.isEmpty()
                    && (isEmbedded || !SubscriptionManager.hasAccess(getContext()))
                    && Network.isNetworkAvailable(getContext())
                    && !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.AdFree.getId())
                    && !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.Puzzle.getId())
            ) {
                // The screen orientation is locked while the ad loads and plays.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                imaPlayer = new ImaPlayer(
                        getActivity(),
                        midRoll,
                        null,
                        "standalone",
                        size.x, size.y,
                        callback,
                        "-1",
                        preRoll,
                        false,
                        null,
                        getResources().getString(R.string.app_name));
                // note: on tablets the orientation is released again in proceedToStartScreen()
            } else
                proceedToStartScreen();

            start.setOnClickListener(view -> {
                startGame();
            });

            // Resuming from the paused overlay restores the puzzle here, then tells the listener,
            // which sends resume to Flutter and shows the keyboard.
            resumeBtn.setOnClickListener(view -> {
                onResume();
                puzzleStateListener.resume();
            });
        } else {
            startGame();
        }

        // Saved preferences are applied once the new adapter exists. The system keyboard is turned
        // on here regardless of any earlier setting.
        showMistakesEnabled(PreferencesManager.getShowMistakesEnabled(getContext()));
        skipSquaresEnabled(PreferencesManager.getSkipEnabled(getContext()));
        setAutoAdvance(PreferencesManager.getJumpToNextEnabled(getContext()));
        setSystemKeyboard(true);

        // A game already in play gets its adapter resumed and the tablet container for the current
        // orientation shown again.
        if (crosswordAdapter != null && puzzleStarted) {
            crosswordAdapter.resume();
            if (isTablet()) {
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Saves the model, then points the grid and clue list fields at the views for the new
     * orientation on tablets, and rebuilds everything through setData. If the game was running, it
     * restores the in-play overlays, keyboard and clue lists or ribbon. setupRecyclerView runs
     * last so the grid just chosen also gets its tap listener.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));

        model.saveState();

        if (isTablet()) {
            // Handle change in orientation
            Log.d(TAG, "onConfigurationChanged isTablet");
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                findViewById(R.id.portrait_view).setVisibility(View.GONE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_landscape);
                acrossClues = findViewById(R.id.across_clues);
                downClues = findViewById(R.id.down_clues);

            } else {
                findViewById(R.id.landscape_view).setVisibility(View.GONE);
                findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_portrait);
                acrossClues = findViewById(R.id.across_clues_portrait);
                downClues = findViewById(R.id.down_clues_portrait);
            }
        } else {
            crosswordPuzzle = findViewById(R.id.cross_puzzle);
        }

        // Empty ad ids mean no ad is requested. A game that has not started goes to the start
        // overlay through proceedToStartScreen, and a started one goes through startGame.
        setData(model, "", "");

        if (puzzleStarted) {
            startOverlay.setVisibility(View.GONE);
            pausedOverlay.setVisibility(View.GONE);
            puzzleFrame.setVisibility(View.VISIBLE);
            keyboardView.setVisibility(useSystemKeyboard ? GONE : VISIBLE);

            if (isTablet()) {
                acrossClues.setVisibility(VISIBLE);
                downClues.setVisibility(VISIBLE);
                clueListsVisible = true;
            } else {
                clueListsVisible = false;
                bottomRibbon.setVisibility(View.VISIBLE);
            }
        }
        setupRecyclerView();
    }

    /**
     * Only the tablet layout variants contain landscape_view, so its presence in the inflated
     * layout decides the device class.
     */
    private boolean isTablet() {
        return findViewById(R.id.landscape_view) != null;
    }

    /**
     * Prepares whichever grid crosswordPuzzle points to at the time. It can run again after a
     * switch to the other tablet grid.
     */
    private void setupRecyclerView() {
        // The grid's size doesn't depend on the adapter's contents.
        crosswordPuzzle.setHasFixedSize(true);
        // With no item animator, the frequent item-change notifications redraw cells at once
        // without animation.
        crosswordPuzzle.setItemAnimator(null);

        if (!gridsWithTapListener.add(crosswordPuzzle)) {
            return;
        }
        // Watches touches without consuming them. It records where the finger went down and which
        // cell was under it, checks the release point, and returns false so that scrolling and the
        // cell's own handling proceed as usual.
        crosswordPuzzle.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            float oldX, oldY;
            View cell;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    oldX = e.getX();
                    oldY = e.getY();
                    cell = rv.findChildViewUnder(e.getX(), e.getY());
                }

                // Finger down at (100, 200) and up at (110, 215) moves 10 and 15, both under 30,
                // so the cell is clicked. An up at (140, 200) moves 40 on the x axis and is
                // ignored.
                if (e.getAction() == MotionEvent.ACTION_UP &&
                        cell != null &&
                        Math.abs(e.getX() - oldX) < CLICK_SLOP &&
                        Math.abs(e.getY() - oldY) < CLICK_SLOP
                ) {
                    // A short tap counts as a click on the cell under it
                   Log.d(TAG, "perform click on cell");
                   cell.performClick();
                }
                Log.d(TAG, "intercept end");
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
    }

    /**
     * Shows the muted icon, mutes the player if there is one, and sets the flag that the mute
     * button's click handler reads.
     */
    private void mute() {
        mute.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_off));
        if (imaPlayer != null)
            imaPlayer.mute();
        muted = true;
    }

    /**
     * Shows the unmuted icon, unmutes the player if there is one, and clears the flag.
     */
    private void unMute() {
        mute.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_on));
        if (imaPlayer != null)
            imaPlayer.unmute();
        muted = false;
    }

    /**
     * Ends the ad phase. It tells Flutter to dismiss the pre-roll banner, releases the tablet
     * orientation lock that setData applied, restores sound, and releases and nulls the player so
     * that later pause, resume and mute calls skip it. A started game goes straight to startGame;
     * otherwise the video views are hidden and the start overlay is shown.
     */
    private void proceedToStartScreen() {
        puzzleStateListener.dismissPrerollAdBanner();
        if (isTablet())
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        unMute();
        if (imaPlayer != null) {
            imaPlayer.release();
            imaPlayer = null;
        }
        if (puzzleStarted) {
            startGame();
        } else {
            playerView.setVisibility(View.GONE);
            playerViewContainer.setVisibility(View.GONE);
            startOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the ribbon with the clue's number, direction arrow and text. A null clue leaves the
     * ribbon as it was.
     */
    private void setClueText(Clue clue) {
        if (clue != null) {
            clueNumberText.setText(String.valueOf(clue.getClueNumber()));
            clueArrowText.setText(clue.isDown() ? downArrow : acrossArrow);
            currentClueText.setText(clue.getClue());
        }
    }

    /**
     * Moves the highlight and redraws every cell between the old and new positions, both included,
     * so that any cell whose look depends on the highlight is refreshed. Moving from 20 to 5 gives
     * count 16 starting at 5. The new cell is then scrolled into view and focused if it is laid
     * out.
     */
    @Override
    public void advancePosition(int newPosition) {
        int oldPosition = model.currentHighlightPosition;
        model.currentHighlightPosition = newPosition;

        int count = Math.abs(newPosition - oldPosition) + 1;
        int startIndex = Math.min(oldPosition, newPosition);

        crosswordPuzzle.getAdapter().notifyItemRangeChanged(startIndex, count);

        scrollIntoView(model.currentClue, newPosition);
        View cell = manager.findViewByPosition(newPosition);
        if (cell != null) {
            cell.requestFocus();
        }
    }

    /**
     * The puzzle finishes only when the model reports it complete.
     */
    @Override
    public void updateCompleteness(boolean showMistakes) {
        if (model.isComplete()) {
            puzzleComplete(showMistakes);
        }
    }

    /**
     * The finish event is sent only when the flag is true. All calls in this class pass true.
     */
    public void puzzleComplete(boolean showMistakes) {
        if (showMistakes) {
            puzzleStateListener.finish();
        }
    }

    public String getCurrentPuzzleTitle() {
        return this.title;
    }

    /**
     * Reveals the highlighted cell, checks whether that completed the puzzle, and redraws just
     * that cell.
     */
    public void solveLetter() {
        model.solveCurrentCell();
        updateCompleteness(true);
        crosswordPuzzle.getAdapter().notifyItemChanged(model.currentHighlightPosition);
    }

    /**
     * Reveals every cell of the current clue, checks completion, and redraws the clue's cells
     * through notifyClue.
     */
    public void solveWord() {
        model.solveCurrentClue();
        updateCompleteness(true);
        notifyClue(model.currentClue);
    }

    /**
     * Reveals the whole grid, redraws all cells and sends finish without checking completeness.
     */
    public void solvePuzzle() {
        model.solvePuzzle();
        crosswordPuzzle.getAdapter().notifyDataSetChanged();
        puzzleStateListener.finish();
    }

    /**
     * Empties the grid and saves the cleared state straight away, so the cleared grid is what gets
     * stored.
     */
    public void clearPuzzle() {
        model.clearPuzzle();
        model.saveState();
        crosswordPuzzle.getAdapter().notifyDataSetChanged();
    }

    /**
     * Switches input between the soft keyboard and keyboardView. When the custom keyboard is
     * chosen it copies the grid's visibility, so it stays hidden while the grid is hidden behind
     * an overlay. The adapter is told as well once it exists.
     */
    public void setSystemKeyboard(boolean useSystemKeyboard) {
        this.useSystemKeyboard = useSystemKeyboard;
        keyboardView.setVisibility(useSystemKeyboard ? GONE : crosswordPuzzle.getVisibility());
        if (crosswordAdapter != null) {
            crosswordAdapter.setSystemKeyboard(useSystemKeyboard);
        }
    }

    /**
     * Sets whether the adapter moves on to the next clue. This does nothing before setData creates
     * the adapter.
     */
    public void setAutoAdvance(boolean enabled) {
        if (crosswordAdapter != null) {
            crosswordAdapter.setJumpToNextEnabled(enabled);
        }
    }

    public void showMistakesEnabled(boolean showMistakes) {
        crosswordAdapter.setShowMistakesEnabled(showMistakes);
    }

    public void skipSquaresEnabled(boolean skipEnabled) {
        if (crosswordAdapter != null) {
            if (skipEnabled) {
                crosswordAdapter.skipFilledSquaresEnabled(true);
            } else {
                crosswordAdapter.skipFilledSquaresEnabled(false);
            }
        }
    }

    /**
     * Redraws the cells of the old clue, if any, and of the new one, then updates the ribbon. On
     * screens with clue lists it scrolls the matching list to the new clue, and it asks for the
     * soft keyboard when that input mode is on.
     */
    @Override
    public void onClueChange(
            Clue oldClue,
            Clue currentClue
    ) {
        if (oldClue != null) {
            notifyClue(oldClue);
        }

        notifyClue(currentClue);

        // Scrolling is posted to the main looper, so it runs after this call returns and reads
        // model.currentHighlightPosition at that later time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollIntoView(currentClue, model.currentHighlightPosition);
            }
        });

        setClueText(currentClue);

        // The clue's index in its sparse array is used as its position in the matching list.
        if (clueListsVisible) {
            if (currentClue.isDown()) {
                if (downClues != null) {
                    RecyclerView.LayoutManager downManager = downClues.getLayoutManager();
                    downManager.scrollToPosition(downClueMap.indexOfKey(currentClue.getClueNumber()));
                }
            } else {
                if (acrossClues != null) {
                    RecyclerView.LayoutManager acrossManager = acrossClues.getLayoutManager();
                    acrossManager.scrollToPosition(acrossClueMap.indexOfKey(currentClue.getClueNumber()));
                }
            }
        }

        if (useSystemKeyboard) {
            inputMethodManager.showSoftInput(this, 0);
        }
    }

    /**
     * Shows the model's move count through the R.string.moves format. Layouts without a moves text
     * are skipped.
     */
    @Override
    public void onMove(int moveCount) {
        if (qcMoves != null) {
            qcMoves.setText(getResources().getString(R.string.moves, moveCount));
        }
    }

    /**
     * Scrolls the grid so the highlighted cell and as much of its clue as possible are fully
     * visible. The range of fully visible cells is taken from the layout manager.
     */
    private void scrollIntoView(Clue clue, int position) {
        int firstVisibleInd = manager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleInd = manager.findLastCompletelyVisibleItemPosition();

        // Neither value is NO_POSITION only once at least one cell is completely laid out. Before
        // the first layout there is nothing to measure against, so nothing scrolls.
        if (firstVisibleInd == RecyclerView.NO_POSITION || lastVisibleInd == RecyclerView.NO_POSITION) {
            return;
        }

        // Where the highlighted cell sits within the clue's positions. The long-clue branch below
        // counts cells after it from this index.
        int indexInClue = clue.indexOf(position);
        boolean gridPosVisible = (position >= firstVisibleInd && position <= lastVisibleInd);
        // orientation 0 is across
        if (clue.getOrientation() == 0) {
            if (!gridPosVisible) {
                crosswordPuzzle.scrollToPosition(position);
            }
        } else {
            // The grid is laid out with model.width spans per row. With 15 spans, first 0 and
            // last 149, the visible row count is 149 / 15 + 1 = 10.
            int numVisibleRows = (lastVisibleInd - firstVisibleInd) / model.width + 1;
            int clueLength = clue.getPositions().length;
            int firstPositionInClue = clue.getPositions()[0];
            int lastPositionInClue = clue.getPositions()[clue.getPositions().length - 1];
            boolean lastVisible = (lastPositionInClue >= firstVisibleInd && lastPositionInClue <= lastVisibleInd);
            // Down clues take one cell per row, so a clue fits on screen when its length is no
            // more than the visible row count. Nothing scrolls when both the highlight and the
            // clue's last cell are already visible.
            if (!(gridPosVisible && lastVisible)) {
                // Scroll so as many positions in clue are visible.  Favor current position
                if (clueLength <= numVisibleRows) {
                    if (lastPositionInClue > lastVisibleInd) {
                        manager.scrollToPosition(lastPositionInClue);
                    } else if (firstPositionInClue < firstVisibleInd){
                        manager.scrollToPosition(firstPositionInClue);
                    }
                } else {
                    // A clue longer than the screen is scrolled from the highlight onward. With 12
                    // cells, 10 visible rows and the highlight at index 1, remaining is 11, which
                    // is more than 10, so the grid scrolls to positions[10], nine cells past the
                    // highlight. Near the end of the clue it scrolls to the last cell instead.
                    int remaining = clueLength - indexInClue;
                    if (remaining > numVisibleRows) {
                        manager.scrollToPosition(
                                clue.getPositions()[indexInClue + numVisibleRows - 1]);
                    } else {
                        manager.scrollToPosition(lastPositionInClue);
                    }
                }
            }
        }
    }

    /**
     * Across cells are adjacent positions, so one range covers them: positions 30 to 34 give start
     * 30 and count 5. Down cells are a row apart, so each is notified on its own, which avoids
     * redrawing every cell in between.
     */
    private void notifyClue(Clue clue) {
        int[] positions = clue.getPositions();
        boolean isDown = clue.isDown();

        if (isDown) {
            for (int position : positions) {
                crosswordPuzzle.getAdapter().notifyItemChanged(position);
            }
        } else {
            crosswordPuzzle.getAdapter().notifyItemRangeChanged(
                    positions[0], positions[positions.length - 1] - positions[0] + 1);
        }
    }

    public void setSuccessListener(@NonNull SuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setPuzzleStateListener(PuzzleStateListener puzzleStateListener) {
        this.puzzleStateListener = puzzleStateListener;
    }

    /**
     * On tablets, the current configuration is run through onConfigurationChanged once Flutter
     * attaches the view, so that the grid and lists match the orientation.
     */
    @Override
    public void onFlutterViewAttached(@NonNull View view) {
        if (isTablet()) {
            onConfigurationChanged(getActivity().getResources().getConfiguration());
        }
    }

    /**
     * Nothing is released here. Teardown happens in onDestroy, which the leavePuzzle call reaches.
     */
    @Override
    public void dispose() {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Formats the current clue as its number and direction, for example "12 Down".
     */
    public String getCurrentClue() {
        // orientation 1 is down
        String dir = model.currentClue.getOrientation() == 1 ? "Down": "Across";
        return model.currentClue.getClueNumber() + " " + dir;
    }

    /**
     * Saves the paused flag, the clue's orientation (1 for down, 0 for across), the clue's index
     * in its sparse array, and the highlight position. Nothing is written while model is null.
     * When model is set, crosswordAdapter and model.currentClue are dereferenced.
     */
    public void saveInstanceState(Bundle outState, boolean pause) {
        if (model != null) {
            outState.putBoolean(PAUSED, crosswordAdapter.isPaused());

            if (model.currentClue.isDown()) {
                outState.putInt(CURRENT_CROSSWORD_CLUE_ORIENTATION, 1);
                outState.putInt(CURRENT_CROSSWORD_CLUE_INDEX, model.downClueMap.indexOfValue(model.currentClue));
            } else {
                outState.putInt(CURRENT_CROSSWORD_CLUE_ORIENTATION, 0);
                outState.putInt(CURRENT_CROSSWORD_CLUE_INDEX, model.acrossClueMap.indexOfValue(model.currentClue));
            }
            outState.putInt(CURRENT_HIGHLIGHT_INDEX, model.currentHighlightPosition);
        }
    }

    /**
     * Delegates to the adapter, which exists only after setData.
     */
    public void showSystemKeyboard() {
        crosswordAdapter.showSystemKeyboard();
    }

    public void setIsEmbedded(boolean isEmbedded) {
        this.isEmbedded = isEmbedded;
    }

    public void hideMeterMessage() {
        meterMessage.setVisibility(View.GONE);
    }

    /**
     * A null message hides the meter text. Otherwise the message is rendered as HTML, in compact
     * mode from API 24 on and with the single-argument overload on older versions.
     */
    public void setMeterMessage(Object message) {
        if (message == null) {
            this.meterMessage.setVisibility(View.GONE);
        } else {
            this.meterMessage.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                this.meterMessage.setText(Html.fromHtml((String) message, android.text.Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.meterMessage.setText(Html.fromHtml((String) message));
            }
        }
    }

    /**
     * Pauses playback if a player exists and hides the video views in any case. The views are only
     * found in setData's first showing, so this relies on that having run.
     */
    public void pauseAd() {
        if (imaPlayer != null) {
            imaPlayer.setPlayPause(false);
        }
        playerViewContainer.setVisibility(GONE);
        playerView.setVisibility(GONE);
    }
}

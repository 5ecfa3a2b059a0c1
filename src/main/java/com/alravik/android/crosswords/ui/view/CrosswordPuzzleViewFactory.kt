package com.alravik.android.crosswords.ui.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.crosswords.content.impl.CrosswordPuzzleImpl
import com.alravik.android.crosswords.ui.view.model.CluesMapper
import com.alravik.android.crosswords.ui.view.model.CrosswordKeys
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleMapper
import com.alravik.android.exceptions.InvalidEntityException
import com.fasterxml.jackson.databind.ObjectMapper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import java.io.IOException

/**
 * Builds the crossword platform view that Dart asks for. Dart's creation args hold the puzzle in
 * the feed's JSON shape under "puzzle", its "type", an optional "preRoll" tag and, when resuming,
 * the saved game under CrosswordKeys.GAME_STATE. A puzzle that can't be read leaves the view empty.
 * Each view gets Adjust's flag and tokens as they stand when it is created.
 */
class CrosswordPuzzleViewFactory(
    private val messenger: BinaryMessenger,
    private val hostActivity: Activity,
    private var adUrl: String,
    private val isAdjustEnabled: () -> Boolean,
    private val adjustEventTokens: () -> Map<String, String>
) : PlatformViewFactory() {

    var isEmbedded = false
    private var adConfiguration: AdConfiguration? = null

    fun setAdConfig(adConfiguration: AdConfiguration) {
        this.adConfiguration = adConfiguration
    }

    /**
     * Builds the video ad tag from the configuration Dart sent; the next puzzle view gets it as its
     * mid-roll tag.
     */
    fun assembleAdUrl(context: Context) {
        val configuration = adConfiguration ?: return
        adUrl = Uri.parse(AD_SERVER).buildUpon()
            .appendQueryParameter("iu", configuration.adUnitPath)
            .appendQueryParameter("sz", "640x480")
            .appendQueryParameter("gdfp_req", "1")
            .appendQueryParameter("output", "vast")
            .appendQueryParameter("env", "vp")
            .appendQueryParameter("unviewed_position_start", "1")
            .appendQueryParameter("msid", context.packageName)
            .appendQueryParameter("cust_params", configuration.targeting.entries.joinToString("&") { "${it.key}=${it.value}" })
            .build().toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val params = args as Map<String, Any?>
        val view = CrosswordPuzzleView(context, isAdjustEnabled(), adjustEventTokens(), messenger, hostActivity)
        view.setIsEmbedded(isEmbedded)
        try {
            val puzzle = ObjectMapper().readValue(params[PUZZLE] as String, CrosswordPuzzleImpl::class.java)
            puzzle.type = params[TYPE] as String?
            puzzle.transform()
            val model = CrosswordPuzzleMapper.map(puzzle, params[CrosswordKeys.GAME_STATE] as Map<String, Any>?)
            CluesMapper.complete(model, puzzle)
            view.setData(model, adUrl, params[PRE_ROLL] as String? ?: "")
        } catch (e: InvalidEntityException) {
            Log.e(TAG, "invalid puzzle", e)
        } catch (e: IOException) {
            Log.e(TAG, "unreadable puzzle", e)
        }
        return view
    }

    companion object {
        const val VIEW_TYPE = "com.alravik.games_module/crossword_view"
        private const val TAG = "CrosswordViewFactory"
        private const val PUZZLE = "puzzle"
        private const val TYPE = "type"
        private const val PRE_ROLL = "preRoll"
        private const val AD_SERVER = "https://pubads.g.doubleclick.net/gampad/ads"
    }
}

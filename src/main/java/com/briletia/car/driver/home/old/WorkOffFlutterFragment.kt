package com.briletia.car.driver.home.old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.briletia.lib.data.entity.FenceEntity
import flutterhost.FlutterChannelHost
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The work panel's offline page, drawn by Flutter. It runs the page in its own engine, attaches the
 * engine's plugins to the hosting activity and lets that activity open its "home_work_off_channel" on that engine, so that the page's calls
 * (such as "wantWorkOn") reach the work panel. Offline, the panel draws no fences.
 */
class WorkOffFlutterFragment : Fragment(), FenceListCallback, MethodChannel.MethodCallHandler {

    private var engine: FlutterEngine? = null
    private var flutterView: FlutterView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flutterEngine = FlutterEngine(requireContext())
        engine = flutterEngine
        flutterEngine.plugins.attachToActivity(requireActivity())
        (context as? FlutterChannelHost)?.configureFlutterChannel(flutterEngine.dartExecutor)
        val page = FlutterView(requireContext())
        page.attachToFlutterEngine(flutterEngine)
        (view as FrameLayout).addView(page)
        flutterView = page
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
    }

    override fun onDestroyView() {
        (context as? FlutterChannelHost)?.releaseFlutterChannel()
        flutterView?.detachFromFlutterEngine()
        flutterView = null
        engine?.plugins?.detachFromActivity()
        engine?.destroy()
        engine = null
        super.onDestroyView()
    }

    override fun getFences(): List<FenceEntity> = emptyList()

    // The Flutter page loads and closes its own panels.
    override fun refresh() {
    }

    override fun dismiss() {
    }

    // Offline, no fence is drawn or entered.
    override fun onFenceEntered(fenceEntity: FenceEntity?) {
    }

    override fun onFenceExited(fenceEntity: FenceEntity?) {
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }

    companion object {
        private const val KEY_OFFLINE_FIRST_LOAD = "key_offline_first_load"

        /**
         * isOfflineFirstLoad is true only for the first offline page after the home opens.
         */
        @JvmStatic
        fun newInstance(isOfflineFirstLoad: Boolean): WorkOffFlutterFragment {
            return WorkOffFlutterFragment().apply {
                arguments = Bundle().apply { putBoolean(KEY_OFFLINE_FIRST_LOAD, isOfflineFirstLoad) }
            }
        }
    }
}

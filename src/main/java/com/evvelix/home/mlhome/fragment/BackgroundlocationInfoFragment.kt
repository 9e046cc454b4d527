/*
 * Shows a screen about background location and hands the user's answer back through the parent
 * fragment manager. On Android 11 and later, the agree button's accessibility description gets the
 * system's background permission label appended. Either button sets an "InfoResults" result
 * holding the boolean "didAllowBackground", then pops the back stack. Views come from a lazily
 * built id cache that onDestroyView clears.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R

class BackgroundlocationInfoFragment : Fragment() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_backgroundlocation_info, container, false)
        // backgroundPermissionOptionLabel exists only from API 30, so older devices keep the
        // button's default description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.findViewById<Button>(R.id.agree_button).contentDescription =
                view.findViewById<Button>(R.id.agree_button).text.toString() + " " + requireContext().packageManager.backgroundPermissionOptionLabel
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MLHomeApp.logMessage("BackgroundLocationInfo", "I'm here!")

        (findCachedView(R.id.no_thanks_button) as Button).setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "InfoResults", bundleOf("didAllowBackground" to false)
            )

            // The result is set before popping, so the listener for "InfoResults" gets it when
            // this screen closes.
            parentFragmentManager.popBackStack()
        }

        (findCachedView(R.id.agree_button) as Button).setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "InfoResults", bundleOf("didAllowBackground" to true)
            )

            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    // Looks up views by id once and keeps them until the view is destroyed.
    private fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it }
        var cachedView = cache[id]
        if (cachedView == null) {
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            cache[id] = cachedView
        }
        return cachedView
    }

    companion object
}

/*
 * Shows a full-screen error state picked by an ErrorType passed in the fragment arguments.
 * newInstance stores the type in a Bundle, and onViewCreated reads it back before filling the
 * image, title, description and toolbar. The two private steps must run in that order, because the
 * lateinit error field is set in the first and read in the second.
 */
package app.drive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.sync2.setupToolbar
import ui.fileinfo.BaseFragment
import com.calralia.drive.vanilla.R
import com.calralia.drive.vanilla.databinding.FragmentErrorBinding

class ErrorFragment : BaseFragment() {

    /**
     * The getter force-unwraps viewBinding, so it may only be read while the view exists, between
     * createBinding and view destruction.
     */
    private val binding get() = viewBinding!! as FragmentErrorBinding
    private lateinit var error: ErrorType

    companion object {
        /**
         * Writes under the same "errorType" key that readArguments reads, so fragments built any
         * other way have no argument to read.
         */
        fun newInstance(error: ErrorType): ErrorFragment {
            val f = ErrorFragment()
            val args = Bundle().apply {
                putSerializable("errorType", error)
            }
            f.arguments = args
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        bindErrorViews()
    }

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): ViewBinding = FragmentErrorBinding.inflate(inflater, container, false)

    private fun readArguments() {
        // requireArguments throws when no Bundle was set, and the cast throws when the key is
        // absent, since a null value cannot be cast to ErrorType.
        error = requireArguments().get("errorType") as ErrorType
    }

    private fun bindErrorViews() {
        val image: Int
        val title: Int
        val description: Int
        // Every branch must assign all three vals, so adding an ErrorType value needs a branch
        // here.
        when (error) {
            ErrorType.NO_APPSUITE -> {
                image = R.drawable.ic_empty_view__offline
                title = R.string.error_no_connection
                description = R.string.try_again_later
            }
            ErrorType.NO_DRIVE -> {
                image = R.drawable.ic_empty_view__no_access
                title = R.string.error_no_mydriveAccess
                description = R.string.error_description_no_mydriveAccess
            }
        }

        binding.errorImage.setImageResource(image)
        binding.errorTitle.setText(title)
        binding.errorDescription.setText(description)

        setupToolbar(binding.errorToolbar, requireActivity())
    }
}

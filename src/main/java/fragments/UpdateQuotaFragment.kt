package fragments

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.log.ExportStore
import app.network.ApiResponse
import app.network.ExportQueue
import com.calralia.drive.R
import com.calralia.drive.net.responses.Quota
import com.calralia.drive.net.responses.Quotas

/** The storage quota of the account: how much of it is used, and the server's page to get more. */
class UpdateQuotaFragment : Fragment(R.layout.fragment_update_quota) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setTitle(R.string.update_quota_title)
        ExportQueue.fetchQuota(ExportStore.queue.coroutineContext) { response -> if (isAdded) show(view, response) }
    }

    private fun show(view: View, response: ApiResponse) {
        val usage = view.findViewById<TextView>(R.id.quota_usage)!!
        val quotas = response.result as? Quotas
        val quota = quotas?.getQuota(Quota.TYPE_STORAGE)
        if (quotas == null) {
            usage.setText(R.string.update_quota_error)
            return
        }
        if (quota == null || quota.limit <= 0) {
            usage.setText(R.string.update_quota_unlimited)
        } else {
            usage.text = getString(R.string.update_quota_usage, Formatter.formatShortFileSize(requireContext(), quota.used),
                Formatter.formatShortFileSize(requireContext(), quota.limit))
            view.findViewById<ProgressBar>(R.id.quota_progress)!!.apply {
                visibility = View.VISIBLE
                progress = quota.percent().toInt()
            }
        }
        // A reply without the link has none to parse.
        val link = runCatching { quotas.managementLink }.getOrNull() ?: return
        view.findViewById<View>(R.id.quota_manage)!!.apply {
            visibility = View.VISIBLE
            setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, link)) }
        }
    }
}

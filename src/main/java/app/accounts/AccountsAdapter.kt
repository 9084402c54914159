package app.accounts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TicketDetailBinding2
import app.viewmodel.EmailVerificationViewModel
import com.brivovex.mobile.android.ballpark.R
import email.ActionHandler
import email.EmailItem
import email.Presenter

/**
 * One row (mlb_account_list_item) per email address of the account. Each row is bound to its address, the
 * screen's view model (whose loading state hides the row's actions), and the presenter and action handler
 * the screen sets.
 */
class AccountsAdapter(private val viewModel: EmailVerificationViewModel) :
    RecyclerView.Adapter<AccountsAdapter.EmailViewHolder>() {

    private val items = ArrayList<EmailItem>()
    private var presenter: Presenter? = null
    private var actionHandler: ActionHandler? = null
    private val boundRows = LinkedHashSet<TicketDetailBinding2>()

    fun setItems(newItems: List<EmailItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setPresenter(presenter: Presenter?) {
        this.presenter = presenter
        boundRows.forEach { it.setDetail(presenter) }
    }

    fun setActionHandler(actionHandler: ActionHandler?) {
        this.actionHandler = actionHandler
        boundRows.forEach { it.setAction(actionHandler) }
    }

    /**
     * Drops the listeners and detaches every row from the view model, so nothing outlives the screen.
     */
    fun release() {
        presenter = null
        actionHandler = null
        boundRows.forEach { it.unbind() }
        boundRows.clear()
    }

    /**
     * The row of the given address, or -1 when the list doesn't hold it.
     */
    fun indexOfEmail(email: String): Int = items.indexOfFirst { it.email == email }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        val binding = DataBindingUtil.inflate<TicketDetailBinding2>(
            LayoutInflater.from(parent.context), R.layout.mlb_account_list_item, parent, false
        )
        boundRows.add(binding)
        return EmailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        val binding = holder.binding
        binding.setHeader(items[position])
        binding.setState(viewModel)
        binding.setAction(actionHandler)
        binding.setDetail(presenter)
        binding.executePendingBindings()
    }

    class EmailViewHolder(val binding: TicketDetailBinding2) : RecyclerView.ViewHolder(binding.root)
}

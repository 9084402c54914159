/*
 * Lists the device's contacts and forwards a set of tickets to the one the user picks.
 * onCreateView decodes the ticket ids from the navigation arguments, wires the adapter, then
 * either loads contacts or asks for the contacts permission; the nested handler loads them once
 * the permission is granted. reloadContacts queries the contacts and collectContacts fills the
 * shared contacts list, row by row, with name, email, phone and photo. A tap opens the email
 * screen when the contact has an email, otherwise the share link is sent by SMS; requestForward
 * fetches that link first and caches it in shareUrl, so later taps skip the request.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.databinding.ListLoadingBinding
import app.prefs.UserPreferences
import app.ticket.status.ContactClickListener
import app.ticket.status.ContactItem
import app.ticket.status.ContactsAdapter
import decoration.CenteredHeaderDecoration
import app.util.navigateIfDirectionExists
import app.viewmodel.TicketViewModel
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardRequest
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import tracking.EventTracker

/**
 * Acts as the adapter's click listener; the adapter is built with this fragment, so contact taps
 * and long taps land in the two handlers below.
 */
class TicketForwardContactsFragment : Fragment(), ContactClickListener {

    // Reloads the contacts once the contacts permission has been granted
    class ContactsPermissionHandler(
        private val ticketFragment: TicketForwardContactsFragment,
        activity: FragmentActivity?
    ) : PermissionRequester(activity, ticketFragment) {
        /**
         * Only READ_CONTACTS leads to a reload; it runs in the fragment's lifecycleScope because
         * reloadContacts suspends, and every other code is ignored.
         */
        override fun onPermissionGranted(permissionCode: PermissionCode) {
            when (permissionCode) {
                PermissionCode.READ_CONTACTS -> {
                    ticketFragment.lifecycleScope.launch {
                        ticketFragment.reloadContacts()
                    }
                }
                else -> {
                }
            }
        }
    }

    private val userPreferences by inject<UserPreferences>()
    private val ticketViewModel by inject<TicketViewModel>()
    val trackingProvider by inject<EventTracker>()
    /**
     * Set in onCreateView only while an activity is attached; if it stays null, every query below
     * yields no cursor and the list stays empty.
     */
    private var contentResolver: ContentResolver? = null
    /**
     * Decoded from the JSON navigation argument; it is re-encoded for the email screen and passed
     * as is to the forward request.
     */
    var ticketIds: List<String>? = null
    var mainActivity: MainActivity? = null
    /**
     * Null until a forward request succeeds; once set, taps send the SMS at once.
     */
    private var shareUrl: String? = null
    private var contactsAdapter: ContactsAdapter? = null

    private val permissionHandler: ContactsPermissionHandler by lazy { ContactsPermissionHandler(this, activity) }

    private var binding: ListLoadingBinding? = null

    /**
     * Replaced by a fresh list on each reload and appended to by collectContacts; null before the
     * first reload.
     */
    var contacts: MutableList<ContactItem>? = null

    /**
     * The subclass keeps the generic element type at runtime so Gson can build a list of strings
     * despite type erasure.
     */
    private class TicketIdListTypeToken : TypeToken<ArrayList<String>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainActivity = activity as MainActivity?
        if (activity != null) {
            contentResolver = context?.contentResolver
        }
        arguments?.let {
            val args = TicketForwardContactsFragmentArgs.fromBundle(it)
            // For example, the argument ["a","b"] becomes a list of two ids.
            ticketIds = Gson().fromJson<List<String>>(args.teamIdsJson, TicketIdListTypeToken().type)
        }
        contactsAdapter = ContactsAdapter(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_forward_contacts_fragment, container, false)
        binding?.list?.adapter = contactsAdapter
        contactsAdapter?.let { adapter ->
            binding?.list?.addItemDecoration(CenteredHeaderDecoration(adapter))
        }
        /**
         * Runs on the main dispatcher of lifecycleScope; without the permission the load is
         * deferred to ContactsPermissionHandler, with it the load happens here.
         */
        lifecycleScope.launch {
            context?.let { ctx ->
                if (ContextCompat.checkSelfPermission(
                        ctx,
                        android.Manifest.permission.READ_CONTACTS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    permissionHandler.requestPermission(PermissionCode.READ_CONTACTS, userPreferences)
                } else {
                    reloadContacts()
                }
            }
        }
        return binding?.root
    }

    /**
     * Email wins over SMS: a contact with any email address goes to the email screen, even if a
     * share link is already cached.
     */
    override fun onContactClick(itemData: ContactItem) {
        // If this contact has an email address
        if (itemData.getEmailAddress() != null) {
            trackingProvider.trackAction(getString(R.string.track_forward_contact_using_email))
            sendEmail(itemData)
            // If we already have the share url
        } else if (shareUrl != null) {
            trackingProvider.trackAction(getString(R.string.track_forward_contact_using_link))
            sendSms(itemData)
            // Have to query for the ticket first
        } else {
            trackingProvider.trackAction(getString(R.string.track_forward_contact_using_link))
            requestForward(itemData)
        }
    }

    /**
     * A long tap always takes the SMS path, even for contacts with an email address.
     */
    override fun onContactLongClick(itemData: ContactItem) {
        trackingProvider.trackAction(getString(R.string.track_forward_contact_using_onphoneclick))
        if (shareUrl != null) {
            sendSms(itemData)
        } else {
            requestForward(itemData)
        }
    }

    /**
     * For each row it runs an email lookup, a phone lookup only when the row says it has a number,
     * and a photo decode, then appends the item. The finally block closes the cursor on every
     * path, including exceptions.
     */
    private suspend fun collectContacts(people: Cursor) {
        try {
        if (!people.moveToFirst()) {
            people.close()
            return
        } else {
            do {
                val contactId = people.getString(people.getColumnIndex(ContactsContract.Data._ID))
                val name = people.getString(people.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                val email = lookupEmail(contactId)
                // HAS_PHONE_NUMBER is read as a string and parsed, so "1" triggers a lookup while
                // "0" gives a null number without a query.
                val phoneNumber = if (people.getString(people.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).toInt() > 0) {
                    lookupPhone(contactId)
                } else {
                    null
                }
                // A null PHOTO_URI gives an item without a photo.
                val photo = loadPhoto(people.getString(people.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)))
                contacts?.add(ContactItem(contactId, name, email, phoneNumber, photo))
            } while (people.moveToNext())
        }
        } finally {
            people.close()
        }
    }

    /**
     * Passes the ticket ids re-encoded as JSON, plus the contact's name and email, to the email
     * screen through navigateIfDirectionExists.
     */
    private fun sendEmail(item: ContactItem) {
        activity?.let {
            val navController: NavController = Navigation.findNavController(it, R.id.nav_host_fragment)

            val gson = Gson()
            val json = gson.toJson(ticketIds)

            val directions = TicketForwardContactsFragmentDirections.toEmailAction(json, item.getName(), item.getEmailAddress())
            navController.navigateIfDirectionExists(directions)
        }
    }

    private fun sendSms(item: ContactItem) {
        // Leaves this screen before the SMS app opens, so coming back lands on the previous
        // screen.
        activity?.let { Navigation.findNavController(it, R.id.nav_host_fragment).navigateUp() }
        context?.let {
            // ACTION_SENDTO with an smsto URI opens a messaging app addressed to the contact, and
            // the sms_body extra pre-fills the cached share link.
            val uri = Uri.parse("smsto:${item.getPhoneNumber()}")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra("sms_body", shareUrl)
            ContextCompat.startActivity(it, intent, null)
        }
    }

    /**
     * Any decode failure returns null, so one bad photo does not stop the whole contact list from
     * loading.
     */
    private fun loadPhoto(photoUri: String?): Bitmap? {
        return if (photoUri != null) {
            try {
                MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(photoUri))
            } catch (ignored: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Queries the contact's email rows on the IO dispatcher. With rows "", "a@x" and "b@x", the
     * result is "b@x". With no rows or no resolver it is null.
     */
    private suspend fun lookupEmail(contactId: String): String? {
        var emailAddress: String? = null
        withContext(Dispatchers.IO) {
            val cursor = contentResolver?.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(contactId), null)
            cursor?.let {
                while (it.moveToNext()) {
                    // Keeps the last non-empty email address of the contact
                    val email = it.getString(
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    if (email.isNotEmpty()) {
                        emailAddress = email
                    }
                }
                it.close()
            }
        }
        return emailAddress
    }

    /**
     * Works like lookupEmail but also skips null numbers; no matching rows gives null.
     */
    private suspend fun lookupPhone(contactId: String): String? {
        var phoneNumber: String? = null
        withContext(Dispatchers.IO) {
            val cursor = contentResolver?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null)

            cursor?.let {
                while (it.moveToNext()) {
                    // Keeps the last non-empty phone number of the contact
                    val number = it.getString(
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA))
                    if (!number.isNullOrEmpty()) {
                        phoneNumber = number
                    }
                }
                it.close()
            }
        }
        return phoneNumber
    }

    /**
     * Public so the permission handler can call it. The loading container is shown while the list
     * is rebuilt, and then hidden again after the adapter gets the new list.
     */
    suspend fun reloadContacts() {

        binding?.container?.visibility = View.VISIBLE
        binding?.executePendingBindings()
        contacts = ArrayList()
        // Projection limited to the five columns collectContacts reads.
        val columns = arrayOf(ContactsContract.Data._ID, ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.PHOTO_URI, ContactsContract.Data.HAS_PHONE_NUMBER)
        // Drops names starting with '#'; in SQL, NOT LIKE on a NULL name is not true, so rows
        // without a display name are dropped too. Rows come back ordered by the primary sort key.
        val cursor = contentResolver?.query(ContactsContract.Contacts.CONTENT_URI, columns,
                ContactsContract.Data.DISPLAY_NAME + " NOT LIKE '#%'", null, ContactsContract.Contacts.SORT_KEY_PRIMARY)
        cursor?.let { collectContacts(it) }

        //scroll to the top of the fast scroller
        binding?.list?.layoutManager?.scrollToPosition(0)

        // notifyDataSetChanged follows the submit so the list redraws with the new items.
        contactsAdapter?.submitContacts(contacts)
        contactsAdapter?.notifyDataSetChanged()

        binding?.container?.visibility = View.GONE
        binding?.executePendingBindings()
    }

    /**
     * Shows the loading container, asks the view model to forward the tickets and observes the
     * result with this fragment as lifecycle owner. Null emissions are ignored.
     */
    private fun requestForward(item: ContactItem) {
        binding?.container?.visibility = View.VISIBLE
        binding?.executePendingBindings()

        val forwardRequest = TicketForwardRequest()
        forwardRequest.setTicketIDs(ticketIds)

        ticketViewModel.forwardTicket(forwardRequest)
                .observe(this, Observer<TicketForward> {
                    it?.let {
                        binding?.container?.visibility = View.GONE
                        binding?.executePendingBindings()
                        // The loading container is hidden before either branch; an error shows a
                        // cancelable dialog whose OK button just dismisses it.
                        if (it.hasError) {
                            context?.let {
                                val builder = AlertDialog.Builder(it)
                                        .setTitle(R.string.forward_ticket_error_title)
                                        .setMessage(R.string.forward_ticket_error_body)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok) { dialog, _ ->
                                            dialog.cancel()
                                        }

                                val dialog = builder.create()
                                dialog.show()
                            }
                        } else {
                            // Caching the link makes later taps go straight to sendSms without
                            // another request.
                            shareUrl = it.shareURL
                            sendSms(item)
                        }
                    }
                })
    }
}

package app.ticket.status;

import androidx.databinding.BaseObservable;

/**
 * The forward-by-email form: the recipient's name, email address and the message ("password" and "code" are the
 * form binding's names for its message and name inputs). Each update notifies the property the binding watches.
 */
public class TicketEmailFormState extends BaseObservable {

    // The field ids the form binding (EditProfileBinding.onChangeViewModel) refreshes one input for.
    static final int FIELD_EMAIL = 42;
    static final int FIELD_NAME = 124;
    static final int FIELD_PASSWORD = 120;

    private String name;
    private String email;
    private String password;

    public TicketEmailFormState(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void updateEmail(String email) {
        this.email = email;
        notifyPropertyChanged(FIELD_EMAIL);
    }

    public void updatePassword(String password) {
        this.password = password;
        notifyPropertyChanged(FIELD_PASSWORD);
    }

    public void updateCode(String name) {
        this.name = name;
        notifyPropertyChanged(FIELD_NAME);
    }
}

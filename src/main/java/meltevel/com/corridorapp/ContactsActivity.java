/*
 * Shows an editable form for three contacts, each with name, type, opening-time, email and phone
 * fields, and saves all three together. On creation the form is filled from the inherited
 * getFirstContact, getSecondContact and getThirdContact. Pressing save disables the button and
 * runs validate over all fifteen fields. On failure onSaveFailed reports it and re-enables the
 * button; on success three new Contact objects go to the inherited setContacts and the screen
 * returns to MainActivity. The view fields are injected by ButterKnife, so they can be used only
 * after bind in onCreate.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.model.Contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ContactsActivity extends MyActivity {

    /**
     * Suffixes _2 and _3 mark the second and third contact, and unsuffixed fields belong to the
     * first; each title field holds the contact name, each description the type and each visting
     * the opening time.
     */
    @BindView(R.id.input_title)
    EditText input_title;
    @BindView(R.id.input_title_2)
    EditText input_title_2;
    @BindView(R.id.input_title_3)
    EditText input_title_3;

    @BindView(R.id.input_description)
    EditText input_description;
    @BindView(R.id.input_description_2)
    EditText input_description_2;
    @BindView(R.id.input_description_3)
    EditText input_description_3;

    @BindView(R.id.input_visting)
    EditText input_visting;
    @BindView(R.id.input_visting_2)
    EditText input_visting_2;
    @BindView(R.id.input_visting_3)
    EditText input_visting_3;

    @BindView(R.id.input_email)
    EditText input_email;
    @BindView(R.id.input_email_2)
    EditText input_email_2;
    @BindView(R.id.input_email_3)
    EditText input_email_3;

    @BindView(R.id.input_phone)
    EditText input_phone;
    @BindView(R.id.input_phone_2)
    EditText input_phone_2;
    @BindView(R.id.input_phone_3)
    EditText input_phone_3;

    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts);

        // Must follow setContentView, because binding looks up each annotated view in the inflated
        // layout and fails if one is absent; the listener and populateContacts below both depend
        // on it.
        ButterKnife.bind(this);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from starting another save; only onSaveFailed
                // turns the button back on, so after a successful save it stays off while the
                // activity finishes.
                btn_save.setEnabled(false);
                saveContacts();
            }
        });
        // Runs after bind, because showContact writes into the bound fields.
        populateContacts();
    }
    private void populateContacts(){
        // Slots are filled in order: the first stored contact goes into the unsuffixed fields, the
        // second into _2 and the third into _3.
        showContact(getFirstContact(), input_title, input_description, input_visting, input_email, input_phone);
        showContact(getSecondContact(), input_title_2, input_description_2, input_visting_2, input_email_2, input_phone_2);
        showContact(getThirdContact(), input_title_3, input_description_3, input_visting_3, input_email_3, input_phone_3);
    }

    /**
     * A contact that was never stored leaves its fields empty.
     */
    private void showContact(Contact contact, EditText title, EditText description, EditText visting, EditText email, EditText phone){
        if (contact == null) return;
        title.setText(contact.getName());
        description.setText(contact.getType());
        visting.setText(contact.getOpeningTime());
        email.setText(contact.getEmail());
        phone.setText(contact.getPhoneNumber());
    }

    /**
     * Nothing is stored unless all three contacts pass; one bad field rejects the whole save.
     */
    private void saveContacts(){
        if (!validate()) {
            onSaveFailed("Please correct the marked fields");
            return;
        }
        // The argument order fixes which stored slot each form section goes to: unsuffixed, then
        // _2, then _3.
        setContacts(toContact(input_title, input_description, input_visting, input_email, input_phone),
                toContact(input_title_2, input_description_2, input_visting_2, input_email_2, input_phone_2),
                toContact(input_title_3, input_description_3, input_visting_3, input_email_3, input_phone_3));
        gotoMain();
    }

    /**
     * Copies the raw text with no trimming, so each value is saved exactly as typed, including any
     * leading or trailing spaces.
     */
    private Contact toContact(EditText title, EditText description, EditText visting, EditText email, EditText phone){
        Contact contact = new Contact();
        contact.setName(title.getText().toString());
        contact.setType(description.getText().toString());
        contact.setOpeningTime(visting.getText().toString());
        contact.setEmail(email.getText().toString());
        contact.setPhoneNumber(phone.getText().toString());
        return contact;
    }

    /**
     * Opens MainActivity and finishes this one, so this screen is not left on the back stack
     * beneath it.
     */
    private void gotoMain()
    {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back leaves without saving, so edits made since the last save are discarded, and
     * MainActivity is started again rather than only revealed.
     */
    @Override
    public void onBackPressed()
    {
        gotoMain();
    }

    /**
     * Checks every field without stopping at the first failure, so all problems are marked at
     * once. Each field either gets an error or has its error cleared with null, which removes
     * marks left by an earlier failed attempt. Example: if only phone_2 is empty, input_phone_2
     * gets its error, the other fourteen fields are cleared, and the method returns false.
     */
    public boolean validate() {
        boolean valid = true;

        String title = input_title.getText().toString();
        String description = input_description.getText().toString();
        String visting = input_visting.getText().toString();
        String email = input_email.getText().toString();
        String phone = input_phone.getText().toString();

        if (title.isEmpty()) {
            input_title.setError("Title is required");
            valid = false;
        } else {
            input_title.setError(null);
        }


        if (description.isEmpty()) {
            input_description.setError("Description is required");
            valid = false;
        } else {
            input_description.setError(null);
        }


        if (visting.isEmpty()) {
            input_visting.setError("Visiting hours are required");
            valid = false;
        } else {
            input_visting.setError(null);
        }

        // Text that does not match Patterns.EMAIL_ADDRESS is rejected; an empty string is caught
        // by isEmpty before the matcher runs.
        if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            input_email.setError("enter a valid email address");
            valid = false;
        } else {
            input_email.setError(null);
        }

        if (phone.isEmpty()) {
            input_phone.setError("Phone # is required");
            valid = false;
        } else {
            input_phone.setError(null);
        }

        String title_2 = input_title_2.getText().toString();
        String description_2 = input_description_2.getText().toString();
        String visting_2 = input_visting_2.getText().toString();
        String email_2 = input_email_2.getText().toString();
        String phone_2 = input_phone_2.getText().toString();


        if (title_2.isEmpty()) {
            input_title_2.setError("Title is required");
            valid = false;
        } else {
            input_title_2.setError(null);
        }


        if (description_2.isEmpty()) {
            input_description_2.setError("Description is required");
            valid = false;
        } else {
            input_description_2.setError(null);
        }


        if (visting_2.isEmpty()) {
            input_visting_2.setError("Visiting hours are required");
            valid = false;
        } else {
            input_visting_2.setError(null);
        }

        if (email_2.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email_2).matches()) {
            input_email_2.setError("enter a valid email address");
            valid = false;
        } else {
            input_email_2.setError(null);
        }

        if (phone_2.isEmpty()) {
            input_phone_2.setError("Phone # is required");
            valid = false;
        } else {
            input_phone_2.setError(null);
        }

        String title_3 = input_title_3.getText().toString();
        String description_3 = input_description_3.getText().toString();
        String visting_3 = input_visting_3.getText().toString();
        String email_3 = input_email_3.getText().toString();
        String phone_3 = input_phone_3.getText().toString();


        if (title_3.isEmpty()) {
            input_title_3.setError("Title is required");
            valid = false;
        } else {
            input_title_3.setError(null);
        }


        if (description_3.isEmpty()) {
            input_description_3.setError("Description is required");
            valid = false;
        } else {
            input_description_3.setError(null);
        }


        if (visting_3.isEmpty()) {
            input_visting_3.setError("Visiting hours are required");
            valid = false;
        } else {
            input_visting_3.setError(null);
        }

        if (email_3.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email_3).matches()) {
            input_email_3.setError("enter a valid email address");
            valid = false;
        } else {
            input_email_3.setError(null);
        }

        if (phone_3.isEmpty()) {
            input_phone_3.setError("Phone # is required");
            valid = false;
        } else {
            input_phone_3.setError(null);
        }

        // True only when none of the fifteen checks set valid to false.
        return valid;
    }

    /**
     * Re-enabling the save button here is what lets the user retry after a rejected save; the
     * message is shown as a long Snackbar on the coordinator layout.
     */
    public void onSaveFailed(String msg) {
        Snackbar.make(coordinatorLayout,msg,Snackbar.LENGTH_LONG).show();
        btn_save.setEnabled(true);
    }

}

/*
 * Runs the camera form used by both the add and the edit screens. onCreate takes the shared
 * DataManager. initViews then binds the inputs and buttons, wires the navigation popup and
 * settings, links the producer spinner to the template spinner, and shows the URL templates,
 * loading them first if needed. Picking a template builds a URL from the other inputs and records
 * the producer and model on currentCamera. validateInputs and collectCameraConfig serve the
 * subclass's saveChanges, while openPreview checks only the URL before it plays an unsaved copy.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.camera.DataManager;
import app.camera.TemplatesLoader;
import app.ui.adapters.SpinnerItemAdapter;
import app.ui.adapters.UrlTemplateSpinnerAdapter;
import model.CameraConfig;
import templates.ProducerTemplate;
import templates.UrlPair;
import templates.UrlTemplate;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.ScannerActivity;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.WinMain.MainActivity;
import webrtc.security.camera.ui.activities.settings.SettingsActivity;

/**
 * The camera form shared by the add and edit screens; the subclass sets
 * R.layout.activity_addedit_camera and currentCamera before initViews.
 */
public abstract class AddEditCameraActivityBase extends AppCompatActivity {
    /**
     * The shared instance from DataManager.getInstance; it holds the loaded templates and the
     * loader thread.
     */
    public DataManager dataManager;
    /**
     * fillUrl writes producer and model into it, and collectCameraConfig copies from it, so it
     * must be set before either runs.
     */
    public CameraConfig currentCamera;

    public EditText nameInput;
    public EditText addressInput;
    public EditText portInput;
    public EditText userInput;
    public EditText passwordInput;
    public EditText channelInput;
    public EditText streamInput;
    public EditText urlInput;
    public EditText serverUrlInput;
    public Spinner producerSpinner;
    public Spinner templateSpinner;
    /**
     * The same adapter object stays for the activity's life; producer changes swap only its items.
     */
    public SpinnerItemAdapter templateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(this);
    }

    /**
     * Needs the form layout already set, because every id below is looked up in it and then used
     * straight away.
     */
    public void initViews() {
        nameInput = findViewById(R.id.editName);
        addressInput = findViewById(R.id.editAddress);
        portInput = findViewById(R.id.editPort);
        userInput = findViewById(R.id.editUser);
        passwordInput = findViewById(R.id.editPassword);
        channelInput = findViewById(R.id.editChannel);
        streamInput = findViewById(R.id.editStream);
        urlInput = findViewById(R.id.editUrl);
        serverUrlInput = findViewById(R.id.editServerUrl);
        producerSpinner = findViewById(R.id.spinnerProducer);
        templateSpinner = findViewById(R.id.spinnerTemplate);

        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is left to the subclass's saveChanges.
                saveChanges();
            }
        });
        findViewById(R.id.buttonPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPreview();
            }
        });
        findViewById(R.id.buttonScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner opens on top of the form without finishing it, so Back returns to
                // the inputs.
                startActivity(new Intent(AddEditCameraActivityBase.this, ScannerActivity.class));
            }
        });

        final ConstraintLayout homeLayout = findViewById(R.id.home);
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup is built on every tap, anchored to the home area.
                PopupMenu popup = new PopupMenu(AddEditCameraActivityBase.this, homeLayout);

                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent;
                        // The item with id one opens the camera screen; every other item goes
                        // home.
                        if (item.getItemId() == R.id.one) {
                            intent = new Intent(AddEditCameraActivityBase.this, CameraActivity.class);
                        } else {
                            // This is the home screen in WinMain.
                            intent = new Intent(AddEditCameraActivityBase.this, MainActivity.class);
                        }
                        startActivity(intent);
                        // Closes the form so it does not remain in the back stack behind
                        // the new one.
                        finish();
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });

        ConstraintLayout settingsLayout = findViewById(R.id.settings);

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddEditCameraActivityBase.this, SettingsActivity.class);
                // Unlike the popup items, settings opens without finish, so Back returns to the
                // form.
                startActivity(intent);
            }
        });

        // Starts empty; choosing a producer fills it through setItems.
        templateAdapter = new SpinnerItemAdapter(this, new ArrayList<UrlTemplate>());
        templateSpinner.setAdapter(templateAdapter);
        templateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a template rewrites urlInput from the current inputs, so text already
                // typed in urlInput is lost.
                fillUrl(templateAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        producerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ProducerTemplate producer = (ProducerTemplate) parent.getItemAtPosition(position);
                // The NONE placeholder is matched by identity and gets an empty list instead of
                // its own templates.
                templateAdapter.setItems(producer == UrlTemplateSpinnerAdapter.NONE
                        ? new ArrayList<UrlTemplate>() : producer.urlTemplates);
                // A template list that keeps the shown position reports no new selection
                int shown = templateSpinner.getSelectedItemPosition();
                // getSelectedItemPosition returns -1 when nothing is selected, and the new list
                // may be shorter than the old one; this check keeps fillUrl from getting a
                // template that is not there.
                if (shown >= 0 && shown < templateAdapter.getCount()) {
                    fillUrl(templateAdapter.getItem(shown));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The URL templates are read once, on a thread, when the form first needs them
        if (dataManager.hasTemplates()) {
            // The templates are already in memory, so the producer spinner can be filled now.
            showTemplates();
        } else {
            // Plain assignment replaces any earlier callback, so only the most recent form is told
            // when loading ends.
            dataManager.loadCallback = new DataManager.LoadCallback() {
                @Override
                public void onLoaded() {
                    showTemplates();
                }
            };
            // A thread that is already loading is reused instead of starting another.
            if (dataManager.loadThread == null) {
                dataManager.loadThread = new Thread(new TemplatesLoader(dataManager));
                dataManager.loadThread.start();
            }
        }
    }

    public void showTemplates() {
        // A new adapter is set each time, and the template list follows through the producer
        // listener once a producer is selected.
        producerSpinner.setAdapter(new UrlTemplateSpinnerAdapter(this, dataManager.templates.templates));
    }

    /**
     * Fills the url from the template's pair: the form with credentials when a user is given.
     */
    public void fillUrl(UrlTemplate template) {
        // The producer comes from the spinner, not from the template, so both spinners must have a
        // selection.
        ProducerTemplate producer = (ProducerTemplate) producerSpinner.getSelectedItem();
        UrlPair pair = template.urls;
        String user = text(userInput);
        // An empty or blank user name picks the URL form without credentials.
        String url = user.isEmpty() ? pair.withoutCredentials : pair.withCredentials;
        // String.replace changes every occurrence of a token; tokens the template lacks are simply
        // not found, and any other braces stay as written.
        url = url.replace("{user}", user)
                .replace("{password}", text(passwordInput))
                .replace("{addressip}", text(addressInput))
                .replace("{port}", text(portInput))
                .replace("{channel}", text(channelInput))
                .replace("{stream}", text(streamInput));
        urlInput.setText(url);
        currentCamera.producer = producer.name;
        currentCamera.model = template.name;
    }

    public void setScreenTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Inputs from currentCamera.
     */
    public void populateFields() {
        // Only the form fields are loaded; producer and model stay on currentCamera and reach the
        // saved copy through collectCameraConfig.
        nameInput.setText(currentCamera.name);
        addressInput.setText(currentCamera.addressIp);
        portInput.setText(currentCamera.port);
        userInput.setText(currentCamera.userName);
        passwordInput.setText(currentCamera.password);
        channelInput.setText(currentCamera.channel);
        streamInput.setText(currentCamera.stream);
        urlInput.setText(currentCamera.url);
        serverUrlInput.setText(currentCamera.serverUrl);
    }

    /**
     * Stops at the first failure: a missing name is flagged and the URL is not checked at all.
     */
    public boolean validateInputs() {
        String nameError = validateName();
        if (nameError != null) {
            nameInput.setError(nameError);
            return false;
        }
        return validateUrl(true);
    }

    /**
     * An error text, or null when the name is acceptable.
     */
    public String validateName() {
        // text trims the input, so a name of only spaces counts as empty.
        if (text(nameInput).isEmpty()) {
            return getResources().getString(R.string.camera_name_is_empty);
        }
        return null;
    }

    /**
     * A camera needs a url with a scheme and a host, unless it has a serverUrl.
     */
    public boolean validateUrl(boolean showError) {
        // Any non-blank server URL passes without its format being checked, and urlInput is then
        // not checked either.
        if (!text(serverUrlInput).isEmpty()) {
            return true;
        }
        Uri uri = Uri.parse(text(urlInput));
        if (uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty()) {
            return true;
        }
        // openPreview passes false and shows a toast instead of marking the field.
        if (showError) {
            urlInput.setError(getResources().getString(R.string.incorrect_camera_url));
        }
        return false;
    }

    /**
     * A CameraConfig from the inputs, keeping the rest of currentCamera.
     */
    public CameraConfig collectCameraConfig() {
        // The inputs go into a new CameraConfig built from currentCamera, so currentCamera itself
        // is not changed here.
        CameraConfig camera = new CameraConfig(currentCamera);
        camera.name = text(nameInput);
        camera.addressIp = text(addressInput);
        camera.port = text(portInput);
        camera.userName = text(userInput);
        camera.password = text(passwordInput);
        camera.channel = text(channelInput);
        camera.stream = text(streamInput);
        camera.url = text(urlInput);
        camera.serverUrl = text(serverUrlInput);
        return camera;
    }

    public abstract void saveChanges();

    public void openPreview() {
        // Only the URL is checked, so a camera with no name can still be previewed.
        if (!validateUrl(false)) {
            Toast.makeText(this, getResources().getString(R.string.incorrect_camera_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // The preview gets the name and URL of the unsaved camera built from the current inputs.
        startActivity(CameraActivityBase.createIntent(getApplicationContext(), collectCameraConfig()));
    }

    /**
     * Returns the trimmed text, so every check above treats a blank input as empty.
     */
    public static String text(EditText input) {
        return input.getText().toString().trim();
    }
}

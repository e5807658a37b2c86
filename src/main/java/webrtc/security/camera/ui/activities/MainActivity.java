/*
 * The home screen lists the cameras from the repository inherited from BackupBaseActivity, with
 * adding, settings, a popup menu and a web link as the other actions. The activity registers
 * itself as the adapter's click and menu listener and as a repository listener, so
 * refreshCameraList updates the list and the empty-list message. The chosen language is applied on
 * create and again on every resume, and the two bottom labels are reloaded on each configuration
 * change so they show it. Unsaved repository changes are written when the activity is destroyed.
 */
package webrtc.security.camera.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

import app.ui.adapters.CameraListAdapter;

import base.BackupBaseActivity;

import app.listeners.CameraClickListener;
import app.listeners.CameraMenuListener;

import app.preferences.LanguagePreferences;

import listeners.AddCameraClickListener;
import listeners.EmptyMessageClickListener;

import webrtc.security.camera.App;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.mgmt.AddCameraActivity;

public class MainActivity extends BackupBaseActivity implements CameraClickListener, CameraMenuListener {
    public static final int NO_FLAGS = 0;

    public ListView cameraList;
    public CameraListAdapter cameraAdapter;
    public TextView emptyMessage, monitorLabel, addLabel;
    public ConstraintLayout homeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView, so the layout inflates with strings in the
        // chosen language.
        App.getInstance().configureLocale(MainActivity.this);

        setContentView(R.layout.activity_list_cameras);

        // setupLayout runs only after the content view exists, since it works on the inflated
        // layout.
        super.setupLayout();

        this.cameraList = findViewById(R.id.listCameras);

        FloatingActionButton addCameraButton = findViewById(R.id.addCameraFAButton);
        addCameraButton.setOnClickListener(new AddCameraClickListener(this));

        // In case the user prefers to click the text instead of the add button
        emptyMessage = findViewById(R.id.tvEmptyCameraListMessage);
        emptyMessage.setOnClickListener(new EmptyMessageClickListener(this));

        //Layout items
        RelativeLayout lay = findViewById(R.id.bottom);
        monitorLabel = findViewById(R.id.textView);
        addLabel = findViewById(R.id.add);

        // Tapping the bottom bar opens a fixed web address through an ACTION_VIEW intent, which a
        // browser handles.
        lay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://camera-portal.example/"));
                startActivity(web);
            }
        });

        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the home button and inflated fresh on every tap.
                PopupMenu popup = new PopupMenu(MainActivity.this, homeButton);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.one:
                                // Menu item "one" opens CameraActivity and finishes this activity,
                                // so Back from there does not come back to this list.
                                Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                                startActivity(intent);
                                finish();

                                break;
                            default:
                                break;
                        }
                        // Returning true marks every menu click as handled, including items that
                        // do nothing.
                        return true;
                    }
                });
                popup.show(); //showing popup menu
            }
        });

        ConstraintLayout settings = findViewById(R.id.settings);

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings area opens AddCameraActivity.
                startActivity(new Intent(getApplicationContext(), AddCameraActivity.class));
            }
        });


        // The adapter is given the repository's camera list, and notifyDataSetChanged in
        // refreshCameraList redraws from it.
        this.cameraAdapter = new CameraListAdapter(getBaseContext(), this.cameraRepository.getCameras());
        this.cameraList.setAdapter(cameraAdapter);
        this.cameraAdapter.clickListener = this;
        this.cameraAdapter.menuListener = this;
        // Registering with the repository lets it call refreshCameraList when its cameras change.
        this.cameraRepository.listeners.add(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saving happens only when the repository reports unsaved changes, which avoids a needless
        // write on each destroy.
        if (!this.cameraRepository.saved) {
            this.cameraRepository.save();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The labels are reset from resources before super, so they pick up whatever locale the
        // resources now hold.
        monitorLabel.setText(R.string.monitor);
        addLabel.setText(R.string.button_add_camera);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Resuming, for example after the language is changed on another screen, rebuilds the
        // configuration with the stored language and calls onConfigurationChanged directly to
        // refresh the labels.
        final Locale locale = new Locale(LanguagePreferences.getLanguage());
        final Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
        onConfigurationChanged(configuration);
    }

    @Override
    public void refreshCameraList() {
        super.refreshCameraList();
        this.cameraAdapter.notifyDataSetChanged();
        //update empty message
        this.emptyMessage.setVisibility( this.cameraRepository.getCameras().size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

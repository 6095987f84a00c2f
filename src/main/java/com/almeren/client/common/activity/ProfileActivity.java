/*
 * Multi-page demographics form: a ViewFlipper holds pages of spinners and an age field, and
 * viewIndex tracks the page shown as Next and Back move between them. Each forward step saves the
 * form through the user-info provider. buildDemographic turns the widgets into a Demographic and
 * fillDemographic does the reverse. The page index survives recreation through the saved bundle,
 * and unsaved form values through the retained non-configuration object. On the last page, Next
 * validates, saves and starts the region provider's next activity. Leaving from the first page
 * asks whether to save.
 */
package com.almeren.client.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.almeren.client.common.model.Demographic;
import com.velrevel.client.panel.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity {

  public ViewFlipper flipper;

  Button nextButton;
  Button backButton;
  Button saveButton;
  Spinner genderSpinner;
  Spinner educationSpinner;
  EditText ageField;
  Spinner ethnicitySpinner;
  Spinner childrenSpinner;
  Spinner incomeSpinner;
  Spinner relationshipSpinner;

  String[] genderOptions;
  String[] educationOptions;
  String[] ethnicityOptions;
  String[] incomeOptions;
  String[] childrenOptions;
  String[] relationshipOptions;

  String saveLabel;
  String cancelLabel;
  String confirmLabel;
  String exitMessage;
  String exitTitle;

  protected int viewIndex;

  private Boolean savedProfileFlag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile);

    flipper = (ViewFlipper) findViewById(R.id.flipper);
    nextButton = (Button) findViewById(R.id.next_button);
    backButton = (Button) findViewById(R.id.back_button);
    saveButton = (Button) findViewById(R.id.save_button);
    genderSpinner = (Spinner) findViewById(R.id.gender_spinner);
    educationSpinner = (Spinner) findViewById(R.id.education_spinner);
    ageField = (EditText) findViewById(R.id.age_field);
    ethnicitySpinner = (Spinner) findViewById(R.id.ethnicity_spinner);
    childrenSpinner = (Spinner) findViewById(R.id.children_spinner);
    incomeSpinner = (Spinner) findViewById(R.id.income_spinner);
    relationshipSpinner = (Spinner) findViewById(R.id.relationship_spinner);

    genderOptions = getResources().getStringArray(R.array.gender_options);
    educationOptions = getResources().getStringArray(R.array.educational_options);
    ethnicityOptions = getResources().getStringArray(R.array.ethnic_options);
    incomeOptions = getResources().getStringArray(R.array.income_options);
    childrenOptions = getResources().getStringArray(R.array.children_options);
    relationshipOptions = getResources().getStringArray(R.array.relationship_options);

    saveLabel = getResources().getString(R.string.save);
    cancelLabel = getResources().getString(R.string.cancel);
    confirmLabel = getResources().getString(R.string.confirm);
    exitMessage = getResources().getString(R.string.exit_profile_message);
    exitTitle = getResources().getString(R.string.exit_title);

    backButton.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
        goBack();
      }
    });

    nextButton.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
        goNext();
      }
    });

    helper.setTitle(getResources().getString(R.string.app_name));

    // Page to show, restored from the bundle written by onSaveInstanceState; without a bundle the
    // form starts on the first page.
    viewIndex = 0;
    if (savedInstanceState != null) {
      viewIndex = savedInstanceState.getInt("VIEW_INDEX", 0);
    }
    
    // Only the first page hides Back and only the last page relabels Next as "Save"; middle pages
    // keep the layout defaults.
    if (viewIndex == 0) {
      backButton.setVisibility(View.INVISIBLE);
    } else if (viewIndex == flipper.getChildCount() - 1) {
      nextButton.setText("Save");
    }
    
    // No animation has been set on the flipper yet, so these steps jump straight to the restored
    // page. For example, viewIndex 2 means two showNext calls.
    for (int i = 0; i < viewIndex; i++) {
      flipper.showNext();
    }

    populateSpinner(genderSpinner, genderOptions);
    populateSpinner(educationSpinner, educationOptions);
    populateSpinner(ethnicitySpinner, ethnicityOptions);
    populateSpinner(incomeSpinner, incomeOptions);
    populateSpinner(relationshipSpinner, relationshipOptions);
    populateSpinner(childrenSpinner, childrenOptions);
    // A retained object exists only when the activity is recreated after a configuration change.
    // In that case the unsaved form values at position 1 take precedence over the profile stored
    // in the provider.
    List<Object> instanceState = (List<Object>) getLastNonConfigurationInstance();
    if (instanceState != null) {
      Demographic demoInstanceState = (Demographic) instanceState.get(1);
      if (demoInstanceState != null) {
        fillDemographic(demoInstanceState);
      }
    } else {
      fillDemographic(provider.getDemographic());
    }

    // Only first-time visitors see the optional-info prompt: users who never skipped it and have
    // no profile yet.
    if (!isProfileViewed()) {
      showPersonalInfoRequest(this);
    }
    
    EasyTracker.getTracker().sendView("Profile Page 1");
  }


  @Override
  public void onDetachedFromWindow() {
    // An IllegalArgumentException raised while detaching is swallowed here, and the flipper is
    // then stopped so it no longer flips on its own.
    try {
      super.onDetachedFromWindow();
    } catch (IllegalArgumentException e) {
      if (flipper != null) {
        flipper.stopFlipping();
      }
    }
  }

  protected boolean isProfileViewed() {
    // True if the user skipped the form earlier (the flag is written by skipProfile) or if the
    // provider already holds a profile.
    return getSharedPreferences("profile_prefs", MODE_PRIVATE).getBoolean("viewed_profile", false) || provider.hasProfile();
  }


  @Override
  public Object onRetainNonConfigurationInstance() {
    List<Object> retainObjects = new ArrayList<Object>();
    // Layout of the retained list: position 0 holds the flag and position 1 holds the current form
    // as a Demographic. onCreate reads these back by position, so the order must stay as it is.
    retainObjects.add(savedProfileFlag);
    retainObjects.add(buildDemographic());
    return retainObjects;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only the page index goes into the bundle; the form values travel through
    // onRetainNonConfigurationInstance instead.
    outState.putInt("VIEW_INDEX", viewIndex);
  }

  @Override
  public void onBackPressed() {
    // On a later page, Back steps back one page. On the first page a dialog opens: confirm saves
    // the form and finishes; cancel marks the profile as viewed without saving and finishes.
    if(this.viewIndex > 0) {
      goBack();
    }
    else {
      AlertDialog.Builder dialog = new AlertDialog.Builder(ProfileActivity.this);

      dialog.setTitle(exitTitle);
      dialog.setMessage(exitMessage);
      dialog.setIcon(R.drawable.ic_dialog_alert);
      dialog.setPositiveButton(confirmLabel, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          ProfileActivity.this.saveDemographics();
          finish();
        }
      });

      dialog.setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          skipProfile();
          finish();
        }
      });

      dialog.show();
    }
  }

  protected void completeProfile() {
    if (validateAge()) {
      // The "Completed" event is sent only after the age check passes, before the profile is
      // saved.
      EasyTracker.getTracker().sendEvent("Profile", "Completed", "", (long)2);
      saveDemographics();
      // The next screen is started after saving, and this activity is not finished here.
      getBaseApplication().getRegionProvider().startNextActivity(this);
    }
  }

  protected final void saveDemographics() {
    provider.setDemographic(buildDemographic());
    provider.save();
  }
  
  private boolean validateAge() {
    // An empty age passes; a non-numeric entry fails validation like an out-of-range one.
    try {
      // Both bounds are inclusive: 0 and 200 pass, while -1 or 201 show the toast and block the
      // step.
      if (!TextUtils.isEmpty(ageField.getText().toString())
          && (Integer.parseInt(ageField.getText().toString()) > 200 || Integer.parseInt(ageField.getText().toString()) < 0)) {
        Toast.makeText(this, "Please enter an age between 0 and 200", Toast.LENGTH_LONG).show();
        return false;
      }
    } catch (NumberFormatException e) {
      Toast.makeText(this, "Please enter an age between 0 and 200", Toast.LENGTH_LONG).show();
      return false;
    }
    return true;
  }

  /**
   * Every move forward is gated by the age check. On any page but the last, the flipper slides
   * ahead, the form is saved and viewIndex is incremented. On the last page the profile is
   * completed instead.
   */
  protected void goNext() {
    if (validateAge()) {
      flipper.setInAnimation(ProfileActivity.this, R.anim.push_left_in);
      flipper.setOutAnimation(ProfileActivity.this, R.anim.push_left_out);

      // With three pages, viewIndex 0 and 1 advance to the next page, while viewIndex 2 completes
      // the profile.
      if (viewIndex != flipper.getChildCount() - 1) {
        EasyTracker.getTracker().sendView("Profile Page 2");
        
        flipper.showNext();
        scrollToTop();

        backButton.setVisibility(View.VISIBLE);

        saveDemographics();

        viewIndex++;
      } else {
        completeProfile();
      }

      // Checked after the increment, so stepping onto the last page relabels Next as "Save" right
      // away.
      if (viewIndex == flipper.getChildCount() - 1) {
        nextButton.setText("Save");
      }
    }
  }

  protected final void goBack() {

    // There is no lower bound check here. Callers keep viewIndex above zero: Back is hidden on the
    // first page, and onBackPressed calls this only when viewIndex is greater than 0.
    viewIndex--;

    if (viewIndex == 0) {
      backButton.setVisibility(View.INVISIBLE);
      nextButton.setText("Next");
    }

    flipper.setInAnimation(ProfileActivity.this, R.anim.push_right_in);
    flipper.setOutAnimation(ProfileActivity.this, R.anim.push_right_out);
    flipper.showPrevious();
    scrollToTop();
  }



  private void scrollToTop() {
    try {
      // If the flipper's parent is not a ScrollView, the cast throws, the exception is ignored and
      // no scrolling happens.
      ScrollView parent = (ScrollView) ((ScrollView) flipper.getParent());
      parent.scrollTo(0, 0);

    } catch (Exception ex) {}
  }

  private void populateSpinner(final Spinner spinner, String[] options) {
    ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, options);
    genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(genderAdapter);
    spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first entry is drawn light gray and any other choice black. This relies on
        // simple_spinner_item inflating to a TextView, as the cast assumes.
        if (position == 0) {
          ((TextView) spinner.getSelectedView()).setTextColor(Color.LTGRAY);
        } else {
          ((TextView) spinner.getSelectedView()).setTextColor(Color.BLACK);
        }

      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {}
    });
  }

  protected void showPersonalInfoRequest(final Activity activity) {
    
    EasyTracker.getTracker().sendView("Personal info request");
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);

    // Skip marks the profile as viewed, so the prompt is not shown again, and finishes the given
    // activity. Continue only closes the dialog and leaves the form open.
    dialog.setTitle("OPTIONAL - " + getResources().getString(R.string.personal_information));
    dialog.setMessage(getResources().getString(R.string.personal_information_description));
    dialog.setIcon(R.drawable.ic_dialog_alert);
    dialog.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        skipProfile();
        activity.finish();
      }
    });

    dialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  private void skipProfile() {
    SharedPreferences.Editor prefsEditor = getSharedPreferences("profile_prefs", MODE_PRIVATE).edit();
    prefsEditor.putBoolean("viewed_profile", true);
    // commit writes synchronously, so the flag is stored before the caller finishes the activity.
    prefsEditor.commit();
  }


  public final Demographic buildDemographic() {
    Demographic demographic = new Demographic();

    try {
      // An empty or non-numeric age is stored as -1, which fillDemographic shows as an empty
      // field.
      demographic.setAge(Integer.valueOf(Integer.parseInt(ageField.getText().toString())));
    } catch (NumberFormatException e) {
      demographic.setAge(-1);
    }

    try {
      // The count is the first character of the chosen label, and position 0 is stored as -1. If
      // that character is not a digit, the exception is caught and children stays unset.
      // fillDemographic maps count c back to position c + 1, so the option at position c + 1 must
      // start with digit c; for example, 2 maps to position 3.
      if (childrenSpinner.getSelectedItemPosition() != 0) {
        demographic.setChildren(Integer.valueOf(Integer.parseInt(((String) childrenSpinner.getSelectedItem()).substring(0, 1))));
      } else {
        demographic.setChildren(-1);
      }
    } catch (NumberFormatException e) {
      e.toString();
    }

    // Spinner position p becomes enum number p + 1, so position 0 becomes number 1.
    // fillDemographic reverses this with number - 1.
    demographic.setGender(Demographic.Gender.forNumber(genderSpinner.getSelectedItemPosition() + 1));
    demographic.setEthnicity(Demographic.Ethnicity.forNumber(ethnicitySpinner.getSelectedItemPosition() + 1));
    demographic.setEducation(Demographic.Education.forNumber(educationSpinner.getSelectedItemPosition() + 1));
    demographic.setRelationshipStatus(Demographic.RelationshipStatus.forNumber(relationshipSpinner.getSelectedItemPosition() + 1));
    demographic.setIncome(Demographic.Income.forNumber(incomeSpinner.getSelectedItemPosition() + 1));

    return demographic;
  }

  private void fillDemographic(Demographic demographic) {
    if (demographic != null) {
      // A null or negative age leaves the field empty. The spinners below fall back to position 0
      // when a value is null or, for children, -1.
      ageField.setText((demographic.getAge() != null && demographic.getAge() >= 0) ? demographic.getAge().toString() : "");
      childrenSpinner.setSelection((demographic.getChildren() != null && demographic.getChildren() != -1) ? demographic.getChildren() + 1 : 0);
      genderSpinner.setSelection((demographic.getGender() != null) ? demographic.getGender().getNumber() - 1 : 0);
      ethnicitySpinner.setSelection((demographic.getEthnicity() != null) ? demographic.getEthnicity().getNumber() - 1 : 0);
      educationSpinner.setSelection((demographic.getEducation() != null) ? demographic.getEducation().getNumber() - 1 : 0);
      relationshipSpinner.setSelection((demographic.getRelationshipStatus() != null) ? demographic.getRelationshipStatus().getNumber() - 1 : 0);
      incomeSpinner.setSelection((demographic.getIncome() != null) ? demographic.getIncome().getNumber() - 1 : 0);
    }
  }
}

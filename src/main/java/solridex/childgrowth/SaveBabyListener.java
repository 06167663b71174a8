package solridex.childgrowth;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Checks the new-baby form, then shows a required-fields dialog, a range warning, or inserts the
 * child. Intermediate values are kept in activity fields.
 */
class SaveBabyListener implements View.OnClickListener {
  final NewBabyActivity activity;

  SaveBabyListener(NewBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Reset on every click. 0 means no field is out of range; 1-2 come from the weight field, 3-4
    // from height, 5-6 from the head field.
    activity.genderCode = 0;

    /* Obtain gender */
    activity.ageCode = activity.getGender();

    // Reset on every click and passed unchanged as the first argument to every lookup and to the
    // insert.
    activity.headPerimeterValue = 0.0D;
    // The head marker (77) and the head value start as on a fresh screen, so an earlier click's
    // empty or filled head field does not carry over.
    activity.heightValue = 0.0D;
    activity.birthHeightLimit = 0.0D;
    activity.birthWeightKg = 0.0D;

    /* Birth date management */
    String inputDate = activity.birthDateText.getText().toString();
    // Placeholder text still shown means no date was picked, and status 1 marks missing input.
    // Otherwise the text must be at least 14 characters or substring throws.
    if (inputDate.equals(activity.getResources().getString(R.string.required))) {
      activity.gestationWeeks = 1;
      activity.birthDateText.setTextColor(activity.getResources().getColor(R.color.redcolor));
    }
    else {
      /* With the format YYYYMMDD */
      activity.dateText = inputDate.substring(0, 4) + inputDate.substring(7, 9) + inputDate.substring(12, 14);
    }

    /* Obtain values for weight,height,headperimeter and name */
    String valueW = MeasurementText.read(activity.weightEdit);
    String valueH = MeasurementText.read(activity.heightEdit);
    String valueP = MeasurementText.read(activity.headEdit);
    String valueN = activity.nameEdit.getText().toString();

    /*Checkings*/
    if ((activity.unitType.equals("metric")) && (valueW.equals(""))) {
      activity.gestationWeeks = 1;
      activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
    }
    else if ((activity.unitType.equals("metric")) && (!valueW.equals(""))) {
      try {
        // The weight field is parsed into heightValueText. Below 0.5 or above 8.0 sets code 1 or
        // 2. A non-numeric entry was read as empty (MeasurementText).
        activity.heightValueText = Double.parseDouble(valueW);
        if (activity.heightValueText < 0.5D) {
          activity.genderCode = 1;
        }
        else if (activity.heightValueText > 8.0D) {
          activity.genderCode = 2;
        }
      } catch (Exception ex) {
        System.out.println("wrong weight check");
      }
    }
      if ((activity.unitType.equals("metric")) && (valueH.equals(""))) {
          activity.gestationWeeks = 1;
          activity.heightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else if ((activity.unitType.equals("metric")) && (!valueH.equals(""))) {
          try {
              // The height field goes into weightValueText. Codes 3 and 4 apply only when the
              // weight check set nothing, so the first failing field wins.
              activity.weightValueText = Double.parseDouble(valueH);
              if ((activity.genderCode != 1) && (activity.genderCode != 2))
              {
                  if (activity.weightValueText < 20.0D) {
                      activity.genderCode = 3;
                  }
                  else if (activity.weightValueText > 95.0D) {
                      activity.genderCode = 4;
                  }
              }
          } catch (Exception ex) {
              System.out.println("wrong height check");
          }
      }
      if ((activity.unitType.equals("metric")) && (valueP.equals("")))
      {
          // Setting 77.0 here makes both head lookups further down skip, and 77.0 stays in the
          // array passed to lookupZScores.
          activity.heightValue = 77.0D;
          activity.birthHeightLimit = 77.0D;
      }
      else if ((activity.unitType.equals("metric")) && (!valueP.equals(""))) {
          try {
              activity.birthWeightKg = Double.parseDouble(valueP);
              // The genderCode test only passes while the code is still 0, because codes never
              // exceed 6. So 5 and 6 never replace a weight or height code. An entry of zero
              // raises no code.
              if ((activity.birthWeightKg < 10.0D) && (activity.birthWeightKg != 0.0D) && (activity.genderCode > 4 || activity.genderCode <= 0))
              {
                  activity.genderCode = 5;
              } else if ((activity.birthWeightKg > 80.0D) && (activity.birthWeightKg != 0.0D) && (activity.genderCode > 4 || activity.genderCode <= 0))
              {
                  activity.genderCode = 6;
              }
          } catch (Exception ex) {
              System.out.println("wrong perimeter check");
          }
      }
      if ((activity.unitType.equals("imperial")) && (valueW.equals(""))) {
          activity.gestationWeeks = 1;
          activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else if ((activity.unitType.equals("imperial")) && (!valueW.equals(""))) {
          try {
              // Pounds to kilograms, e.g. 22.05 / 2.2046 ≈ 10.0. The imperial limits are 1.0 and
              // 30.0.
              activity.heightValueText = (Double.parseDouble(valueW) / 2.2046D);
              if (activity.heightValueText < 1.0D) {
                  activity.genderCode = 1;
              }
              else if (activity.heightValueText > 30.0D) {
                  activity.genderCode = 2;
              }
          } catch (Exception ex) {
              System.out.println("wrong perimeter check");
          }
      }
      if ((activity.unitType.equals("imperial")) && (valueH.equals(""))) {
          activity.gestationWeeks = 1;
          activity.heightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else if ((activity.unitType.equals("imperial")) && (!valueH.equals(""))) {
          try {
              // Inches to centimetres, e.g. 20 / 0.3937 ≈ 50.8.
              activity.weightValueText = (Double.parseDouble(valueH) / 0.3937D);
              if ((activity.genderCode != 1) && (activity.genderCode != 2))
              {
                  if (activity.weightValueText < 6.0D) {
                      activity.genderCode = 3;
                  }
                  else if (activity.weightValueText > 80.0D) {
                      activity.genderCode = 4;
                  }
              }
          } catch (Exception ex) {
              System.out.println("wrong height  check");
          }
      }
      if ((activity.unitType.equals("imperial")) && (valueP.equals("")))
      {
          activity.birthHeightLimit = 77.0D;
          activity.heightValue = 77.0D;
      }
      else if ((activity.unitType.equals("imperial")) && (!valueP.equals(""))) {
          try {
              activity.birthWeightKg = (Double.parseDouble(valueP) / 0.3937D);
              try {
                  activity.birthWeightKg = Double.parseDouble(valueP);
                  if ((activity.birthWeightKg < 3.0D) && (activity.birthWeightKg != 0.0D) && (activity.genderCode > 4 || activity.genderCode <= 0))
                  {
                      activity.genderCode = 5;
                  } else if ((activity.birthWeightKg > 40.0D) && (activity.birthWeightKg != 0.0D) && (activity.genderCode > 4 || activity.genderCode <= 0))
                  {
                      activity.genderCode = 6;
                  }
                  activity.birthWeightKg = activity.birthWeightKg / 0.3937D;
              } catch (Exception ex) {
                  System.out.println("wrong perimeter check");
              }
          } catch (Exception ex) {
              System.out.println("wrong perimeter  check");
          }
      }

      // Name is required and is stored upper-cased.
      if (valueN.equals("")) {
          activity.gestationWeeks = 1;
          activity.nameEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else {
          activity.headPerimeterUnit = valueN.toUpperCase();
      }
      // Kilograms over metres squared, e.g. 10 kg and 80 cm give 10 / (0.8 × 0.8) = 15.625. This
      // also runs with empty fields; double division by zero gives Infinity or NaN, not an
      // exception. The result is only used under status 2.
      activity.bmiValue = (activity.heightValueText / ((activity.weightValueText / 100.0D) * (activity.weightValueText / 100.0D)));

      // Replaces every earlier status: 1 if weight, height, name or date is missing, else 2. The
      // head field is optional.
      if ((valueW.equals("")) || (valueH.equals("")) || (valueN.equals("")) || (inputDate.equals(activity.getResources().getString(R.string.required))))
      {
          activity.gestationWeeks = 1;
      } else {
          activity.gestationWeeks = 2;
      }

      // The percentile and score lookups run only when every required field is present.
      if (activity.gestationWeeks != 1) {
          if (activity.heightValue != 77.0D) {
              activity.heightValue = activity.dbHelper.perimeterZScoreWho(activity.headPerimeterValue, activity.ageCode, activity.birthWeightKg);
          }
          activity.weightValue = activity.dbHelper.heightZScoreWho(activity.headPerimeterValue, activity.ageCode, activity.weightValueText);
          activity.weightFactor = activity.dbHelper.weightZScoreWho(activity.headPerimeterValue, activity.ageCode, activity.heightValueText);
          activity.heightFactor = activity.dbHelper.bmiZScoreWho(activity.headPerimeterValue, activity.ageCode, activity.bmiValue);
          activity.headFactor = activity.dbHelper.heightZScoreCdc(activity.headPerimeterValue, activity.ageCode, activity.weightValueText);
          activity.birthWeightLimit = activity.dbHelper.weightZScoreCdc(activity.headPerimeterValue, activity.ageCode, activity.heightValueText);
          if (activity.birthHeightLimit != 77.0D) {
              activity.birthHeightLimit = activity.dbHelper.perimeterZScoreCdc(activity.headPerimeterValue, activity.ageCode, activity.birthWeightKg);
          }

          activity.birthHeadLimit = 200.0D;
      }
      // The array order and the eight indexes read back below must match lookupZScores. This call
      // also runs under status 1.
      double[] infoStage = {activity.heightValue, activity.weightValue, activity.weightFactor, activity.heightFactor, activity.headFactor, activity.birthWeightLimit, activity.birthHeightLimit, activity.birthHeadLimit};


      ArrayList infoStage2 = activity.dbHelper.lookupZScores(infoStage);

      // Each result must be an Integer or the cast throws.
      activity.birthDay = ((Integer) infoStage2.get(0)).intValue();
      activity.birthMonth = ((Integer) infoStage2.get(1)).intValue();
      activity.birthYear = ((Integer) infoStage2.get(2)).intValue();
      activity.pickedDay = ((Integer) infoStage2.get(3)).intValue();
      activity.pickedMonth = ((Integer) infoStage2.get(4)).intValue();
      activity.pickedYear = ((Integer) infoStage2.get(5)).intValue();
      activity.birthHeightLimitRounded = ((Integer) infoStage2.get(6)).intValue();
      activity.ageMonths = ((Integer) infoStage2.get(7)).intValue();

      // Status 1 shows the required-fields dialog and saves nothing.
      if (activity.gestationWeeks == 1) {
          try {
              activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
              // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
              // setContentView.
              activity.dialog.requestWindowFeature(1);
              activity.dialog.setCancelable(false);
              activity.dialog.setContentView(R.layout.dialog_care);
              TextView tvtitle = (TextView)activity.dialog.findViewById(R.id.titletext_dialog);
              tvtitle.setText(R.string.fieldsrequired);
              TextView tvtext = (TextView)activity.dialog.findViewById(R.id.text_bodydialog);
              tvtext.setText(R.string.requiredfields_new);
              ImageView ivicon = (ImageView)activity.dialog.findViewById(R.id.icondialog);
              ivicon.setBackgroundResource(R.drawable.babysad);
              Button buttonDismiss = (Button)activity.dialog.findViewById(R.id.button_alertdialog);
              buttonDismiss.setOnClickListener(new RequiredDialogDismissListener(this));
              activity.dialog.show();
          } catch (Exception e) {
              System.out.println("Error con toast con fecha inferior");
          }
      }
      else if (activity.gestationWeeks == 2) {
          // Code 0 saves the child. Codes 1 to 6 show the percentile warning instead of saving.
          if (activity.genderCode == 0) {
              GrowthDatabase dbHelper = new GrowthDatabase(activity.getBaseContext());
              boolean insertCorrect = dbHelper.insertIfAbsent(activity.headPerimeterUnit, inputDate, activity.headPerimeterValue, activity.ageCode, activity.weightValueText, activity.heightValueText, activity.birthWeightKg, activity.bmiValue, activity.pickedMonth, activity.pickedYear, activity.birthHeightLimitRounded, activity.ageMonths, activity.birthMonth, activity.birthYear, activity.birthDay, activity.pickedDay);
              // A false result takes the saved path (toast, then the screen closes). True shows
              // the same-name dialog.
              if (!(insertCorrect)) {
                  try {
                      Context context = activity.getApplicationContext();
                      Toast toast = new Toast(context);
                      View layout = activity.getLayoutInflater().inflate(R.layout.mytoast_right, (ViewGroup)activity.findViewById(R.id.positive_toast));
                      TextView toastText = (TextView)layout.findViewById(R.id.textpositive_toast);
                      toastText.setText(activity.getResources().getString(R.string.data_saved));
                      toast.setDuration(Toast.LENGTH_SHORT);
                      // 17 is Gravity.CENTER.
                      toast.setGravity(17, 0, 0);
                      toast.setView(layout);
                      toast.show();
                  } catch (Resources.NotFoundException ex) {
                      System.out.println("Error con toast");
                  }
                  // Runs even when the toast layout could not be loaded.
                  activity.finish();
              }
              else {
                  try {
                      activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                      activity.dialog.requestWindowFeature(1);
                      activity.dialog.setCancelable(false);
                      activity.dialog.setContentView(R.layout.dialog_care);
                      TextView tvtitle = (TextView)activity.dialog.findViewById(R.id.titletext_dialog);
                      tvtitle.setText(R.string.title_dialog_samename);
                      TextView tvtext = (TextView)activity.dialog.findViewById(R.id.text_bodydialog);
                      tvtext.setText(R.string.toast_childexist);
                      ImageView ivicon = (ImageView)activity.dialog.findViewById(R.id.icondialog);
                      ivicon.setBackgroundResource(R.drawable.babysad);
                      Button buttonDismiss = (Button)activity.dialog.findViewById(R.id.button_alertdialog);
                      buttonDismiss.setOnClickListener(new SameNameDialogDismissListener(this));
                      activity.dialog.show();
                  } catch (Exception e) {
                      System.out.println("Error con toast con fecha inferior");
                  }
              }
          }
          else if ((activity.genderCode < 7) && (activity.genderCode > 0)) {
              activity.showPercentilDialog(activity.genderCode);
          }
      }
  }
}

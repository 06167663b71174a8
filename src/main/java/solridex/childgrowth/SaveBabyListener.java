/*
 * Validates the new-child form when save is clicked, turns imperial entries into kilograms and
 * centimetres, and then either stores the child with its percentiles or shows a dialog. Each click
 * first resets the limit code and the head fields, then reads the three measurements and the name
 * and records range problems as a limit code from 1 to 6, with the first failing field winning.
 * validationState ends as 1 when a required field is empty and as 2 otherwise. Only state 2 leads
 * to z-score lookups, a database insert or a limit dialog. All results go into fields of the
 * activity, whose dialog field the two dismiss listeners close.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class SaveBabyListener implements View.OnClickListener {
  final NewBabyActivity activity;

  SaveBabyListener(NewBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Cleared first so that a code left by an earlier click cannot block the insert below, which
    // requires 0.
    activity.limitCode = 0;

    /* Obtain gender */
    activity.gender = activity.getGender();

    activity.ageMonths = 0.0D;
    // The head marker (77) and the head value start as on a fresh screen, so an earlier click's
    // empty or filled head field does not carry over.
    activity.headZScoreWho = 0.0D;
    activity.headZScoreCdc = 0.0D;
    activity.headPerimeter = 0.0D;

    /* Birth date management */
    String inputDate = activity.birthDateText.getText().toString();
    // A field still showing the required placeholder means no date was picked; it turns red until
    // ColorResetListener resets it.
    if (inputDate.equals(activity.getResources().getString(R.string.required))) {
      activity.validationState = 1;
      activity.birthDateText.setTextColor(activity.getResources().getColor(R.color.redcolor));
    }
    else {
      /* With the format YYYYMMDD */
      activity.dateDigits = inputDate.substring(0, 4) + inputDate.substring(7, 9) + inputDate.substring(12, 14);
    }

    /* Obtain values for weight,height,headperimeter and name */
    String valueW = MeasurementText.read(activity.weightEdit);
    String valueH = MeasurementText.read(activity.heightEdit);
    String valueP = MeasurementText.read(activity.headEdit);
    String valueN = activity.nameEdit.getText().toString();

    /*Checkings*/
    if ((activity.unitType.equals("metric")) && (valueW.equals(""))) {
      activity.validationState = 1;
      activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
    }
    else if ((activity.unitType.equals("metric")) && (!valueW.equals(""))) {
      try {
        // Below 0.5 or above 8.0 sets code 1 or 2. A non-numeric entry was read as empty
        // (MeasurementText).
        activity.weight = Double.parseDouble(valueW);
        // Limits are in kilograms: 0.4 gives code 1, 9.2 gives code 2, and 3.5 leaves the code at
        // 0.
        if (activity.weight < 0.5D) {
          activity.limitCode = 1;
        }
        else if (activity.weight > 8.0D) {
          activity.limitCode = 2;
        }
      } catch (Exception ex) {
        System.out.println("wrong weight check");
      }
    }
      if ((activity.unitType.equals("metric")) && (valueH.equals(""))) {
          activity.validationState = 1;
          activity.heightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else if ((activity.unitType.equals("metric")) && (!valueH.equals(""))) {
          try {
              // Codes 3 and 4 apply only when the weight check set nothing, so the first failing
              // field wins.
              activity.height = Double.parseDouble(valueH);
              if ((activity.limitCode != 1) && (activity.limitCode != 2))
              {
                  // Limits are in centimetres: 18 gives code 3 and 100 gives code 4, unless the
                  // weight already set 1 or 2.
                  if (activity.height < 20.0D) {
                      activity.limitCode = 3;
                  }
                  else if (activity.height > 95.0D) {
                      activity.limitCode = 4;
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
          activity.headZScoreWho = 77.0D;
          activity.headZScoreCdc = 77.0D;
      }
      else if ((activity.unitType.equals("metric")) && (!valueP.equals(""))) {
          try {
              activity.headPerimeter = Double.parseDouble(valueP);
              // The limitCode test only passes while the code is still 0, because codes never
              // exceed 6. So 5 and 6 never replace a weight or height code. An entry of zero
              // raises no code.
              if ((activity.headPerimeter < 10.0D) && (activity.headPerimeter != 0.0D) && (activity.limitCode > 4 || activity.limitCode <= 0))
              {
                  activity.limitCode = 5;
              } else if ((activity.headPerimeter > 80.0D) && (activity.headPerimeter != 0.0D) && (activity.limitCode > 4 || activity.limitCode <= 0))
              {
                  activity.limitCode = 6;
              }
          } catch (Exception ex) {
              System.out.println("wrong perimeter check");
          }
      }
      if ((activity.unitType.equals("imperial")) && (valueW.equals(""))) {
          activity.validationState = 1;
          activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else if ((activity.unitType.equals("imperial")) && (!valueW.equals(""))) {
          try {
              // Pounds are divided by 2.2046 before the 1.0 and 30.0 kg limits are tested. For
              // example, 11 lb becomes about 4.99 kg and passes.
              activity.weight = (Double.parseDouble(valueW) / 2.2046D);
              if (activity.weight < 1.0D) {
                  activity.limitCode = 1;
              }
              else if (activity.weight > 30.0D) {
                  activity.limitCode = 2;
              }
          } catch (Exception ex) {
              System.out.println("wrong perimeter check");
          }
      }
      if ((activity.unitType.equals("imperial")) && (valueH.equals(""))) {
          activity.validationState = 1;
          activity.heightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else if ((activity.unitType.equals("imperial")) && (!valueH.equals(""))) {
          try {
              // Inches are divided by 0.3937 to centimetres, so 20 in becomes about 50.8 cm. The 6
              // and 80 cm limits then apply only when the weight set no code.
              activity.height = (Double.parseDouble(valueH) / 0.3937D);
              if ((activity.limitCode != 1) && (activity.limitCode != 2))
              {
                  if (activity.height < 6.0D) {
                      activity.limitCode = 3;
                  }
                  else if (activity.height > 80.0D) {
                      activity.limitCode = 4;
                  }
              }
          } catch (Exception ex) {
              System.out.println("wrong height  check");
          }
      }
      if ((activity.unitType.equals("imperial")) && (valueP.equals("")))
      {
          activity.headZScoreCdc = 77.0D;
          activity.headZScoreWho = 77.0D;
      }
      else if ((activity.unitType.equals("imperial")) && (!valueP.equals(""))) {
          try {
              activity.headPerimeter = (Double.parseDouble(valueP) / 0.3937D);
              try {
                  activity.headPerimeter = Double.parseDouble(valueP);
                  // The 3 and 40 limits are tested on the raw inch value re-read just above, and
                  // the conversion to centimetres happens only after the test. For example, 14 in
                  // passes and is kept as about 35.56 cm.
                  if ((activity.headPerimeter < 3.0D) && (activity.headPerimeter != 0.0D) && (activity.limitCode > 4 || activity.limitCode <= 0))
                  {
                      activity.limitCode = 5;
                  } else if ((activity.headPerimeter > 40.0D) && (activity.headPerimeter != 0.0D) && (activity.limitCode > 4 || activity.limitCode <= 0))
                  {
                      activity.limitCode = 6;
                  }
                  activity.headPerimeter = activity.headPerimeter / 0.3937D;
              } catch (Exception ex) {
                  System.out.println("wrong perimeter check");
              }
          } catch (Exception ex) {
              System.out.println("wrong perimeter  check");
          }
      }

      if (valueN.equals("")) {
          activity.validationState = 1;
          activity.nameEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
      }
      else {
          // The upper-cased form is what insertIfAbsent receives, so names that differ only in
          // letter case arrive as the same string.
          activity.childName = valueN.toUpperCase();
      }
      // BMI is kilograms divided by metres squared: 4.0 kg at 50 cm gives 4.0 / (0.5 × 0.5) =
      // 16.0. It is computed even when fields are missing, but such clicks end in state 1, where
      // no BMI lookup runs.
      activity.bmi = (activity.weight / ((activity.height / 100.0D) * (activity.height / 100.0D)));

      // The final state is decided here from the raw texts alone and overrides any 1 set above.
      // Range codes do not affect it, and an empty head perimeter is allowed.
      if ((valueW.equals("")) || (valueH.equals("")) || (valueN.equals("")) || (inputDate.equals(activity.getResources().getString(R.string.required))))
      {
          activity.validationState = 1;
      } else {
          activity.validationState = 2;
      }

      if (activity.validationState != 1) {
          if (activity.headZScoreWho != 77.0D) {
              activity.headZScoreWho = activity.dbHelper.perimeterZScoreWho(activity.ageMonths, activity.gender, activity.headPerimeter);
          }
          // In state 2, height, weight and BMI are looked up for both references, using the
          // kilogram and centimetre values computed above.
          activity.heightZScoreWho = activity.dbHelper.heightZScoreWho(activity.ageMonths, activity.gender, activity.height);
          activity.weightZScoreWho = activity.dbHelper.weightZScoreWho(activity.ageMonths, activity.gender, activity.weight);
          activity.bmiZScoreWho = activity.dbHelper.bmiZScoreWho(activity.ageMonths, activity.gender, activity.bmi);
          activity.heightZScoreCdc = activity.dbHelper.heightZScoreCdc(activity.ageMonths, activity.gender, activity.height);
          activity.weightZScoreCdc = activity.dbHelper.weightZScoreCdc(activity.ageMonths, activity.gender, activity.weight);
          if (activity.headZScoreCdc != 77.0D) {
              activity.headZScoreCdc = activity.dbHelper.perimeterZScoreCdc(activity.ageMonths, activity.gender, activity.headPerimeter);
          }

          // No CDC BMI lookup is made; 200.0 fills that slot and goes to lookupZScores like the
          // other seven values.
          activity.bmiZScoreCdc = 200.0D;
      }
      // The array order and the eight indexes read back below must match lookupZScores. This call
      // also runs under status 1.
      double[] zScores = {activity.headZScoreWho, activity.heightZScoreWho, activity.weightZScoreWho, activity.bmiZScoreWho, activity.heightZScoreCdc, activity.weightZScoreCdc, activity.headZScoreCdc, activity.bmiZScoreCdc};


      ArrayList percentiles = activity.dbHelper.lookupZScores(zScores);

      // Each index takes the percentile for the same slot of zScores. A list shorter than eight,
      // or one holding a non-Integer, throws here.
      activity.headPercentileWho = ((Integer) percentiles.get(0)).intValue();
      activity.heightPercentileWho = ((Integer) percentiles.get(1)).intValue();
      activity.weightPercentileWho = ((Integer) percentiles.get(2)).intValue();
      activity.bmiPercentileWho = ((Integer) percentiles.get(3)).intValue();
      activity.heightPercentileCdc = ((Integer) percentiles.get(4)).intValue();
      activity.weightPercentileCdc = ((Integer) percentiles.get(5)).intValue();
      activity.headPercentileCdc = ((Integer) percentiles.get(6)).intValue();
      activity.bmiPercentileCdc = ((Integer) percentiles.get(7)).intValue();

      // State 1 shows a non-cancelable dialog naming the required fields. Its button only
      // dismisses it, so the form keeps its entries for another try.
      if (activity.validationState == 1) {
          try {
              activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
              // It has to be requested before setContentView.
              activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
      else if (activity.validationState == 2) {
          // Only a click with code 0 reaches the database. Codes 1 to 6 go to showPercentilDialog
          // instead, and nothing is stored here.
          if (activity.limitCode == 0) {
              // A separate GrowthDatabase is opened from the base context for the insert, while
              // the lookups above used activity.dbHelper.
              GrowthDatabase dbHelper = new GrowthDatabase(activity.getBaseContext());
              boolean insertCorrect = dbHelper.insertIfAbsent(activity.childName, inputDate, activity.ageMonths, activity.gender, activity.height, activity.weight, activity.headPerimeter, activity.bmi, activity.heightPercentileCdc, activity.weightPercentileCdc, activity.headPercentileCdc, activity.bmiPercentileCdc, activity.heightPercentileWho, activity.weightPercentileWho, activity.headPercentileWho, activity.bmiPercentileWho);
              // A false result shows the data-saved toast and finishes the activity. A true result
              // keeps the activity open and shows the same-name dialog.
              if (!(insertCorrect)) {
                  try {
                      Context context = activity.getApplicationContext();
                      Toast toast = new Toast(context);
                      // The toast uses a custom layout inflated into positive_toast. If a resource
                      // is missing, the exception is caught and the activity still finishes.
                      View layout = activity.getLayoutInflater().inflate(R.layout.mytoast_right, (ViewGroup)activity.findViewById(R.id.positive_toast));
                      TextView toastText = (TextView)layout.findViewById(R.id.textpositive_toast);
                      toastText.setText(activity.getResources().getString(R.string.data_saved));
                      toast.setDuration(Toast.LENGTH_SHORT);
                      toast.setGravity(Gravity.CENTER, 0, 0);
                      toast.setView(layout);
                      toast.show();
                  } catch (Resources.NotFoundException ex) {
                      System.out.println("Error con toast");
                  }
                  activity.finish();
              }
              else {
                  try {
                      // Built the same way as the required-fields dialog but with the same-name
                      // texts; its button only dismisses it.
                      activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                      activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
          else if ((activity.limitCode < 7) && (activity.limitCode > 0)) {
              activity.showPercentilDialog(activity.limitCode);
          }
      }
  }
}

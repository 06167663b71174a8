/*
 * Saves the unit choice from FirstActivity's preference dialog. On click it reads which radio
 * button in preferenceDialog is checked, writes "metric" or "imperial" under key "type" in the
 * private "units" preferences, the entry UnitsDialogOkListener reads before converting fields, and
 * then dismisses the dialog.
 */
package solridex.childgrowth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class UnitPreferenceListener implements View.OnClickListener {

    final FirstActivity activity;

    UnitPreferenceListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioGroup unitGroup = (RadioGroup) activity.preferenceDialog.findViewById(R.id.radiogroup_dialogpreference);

               // No checked button gives -1 and hits default, so nothing is written but the dialog
               // still closes. commit writes synchronously and its boolean result is ignored; any
               // exception is only printed.
               switch (unitGroup.getCheckedRadioButtonId()) {

                case R.id.radiobuttonmet_dialogpreference:
                    SharedPreferences pref_met = activity.getSharedPreferences("units", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_met = pref_met.edit();
                    try {
                        editor_met.putString("type", "metric");
                        editor_met.commit();
                    } catch (Exception OpenError) {
                        System.out.println("wrong");
                    }
                    break;
                case R.id.radiobuttonimperial_dialogpreference:
                    SharedPreferences pref_imp = activity.getSharedPreferences("units", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_imp = pref_imp.edit();
                    try {
                        editor_imp.putString("type", "imperial");
                        editor_imp.commit();
                    } catch (Exception OpenError) {
                        System.out.println("wrong");
                    }
                    break;
                default:
                    break;
            }
            activity.preferenceDialog.dismiss();
     }
}

/*
 * Opens EditBabyActivity for the long-pressed record. It takes the gender and id from the record
 * at the stored position, looks up the name by id in the database, and passes all three as extras.
 * It then finishes the hosting activity and closes the dialog.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

class EditChildClickListener implements View.OnClickListener{
    final ChildLongClickListener outer;

    EditChildClickListener(ChildLongClickListener outer_)
    {
        outer = outer_;
    }

    @Override
    public void onClick(View arg0) {
       int gender = outer.adapter.records.get((outer.position)).getGender();
       int id =  outer.adapter.records.get((outer.position)).getId();
       Intent intent = new Intent(outer.adapter.fragment.getActivity(),EditBabyActivity.class);
       GrowthDatabase db = new GrowthDatabase(outer.adapter.fragment.getActivity());
       String namePreset = db.getNameById(id);
       intent.putExtra("ID", id);
       intent.putExtra("NAMEED", namePreset);
       intent.putExtra("GENDERED", gender);
       outer.adapter.fragment.startActivity(intent);
	   outer.adapter.fragment.getActivity().finish();
	   outer.adapter.dialog.dismiss();
    }
}

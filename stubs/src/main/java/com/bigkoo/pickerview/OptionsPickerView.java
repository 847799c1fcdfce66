// Stand-in for the picker library's options picker: a dialog holding one to three (linked) option lists.
// The choice is set with setSelectOptions (by a test or run in place of the wheels) and confirmed with
// returnData (or the confirm button), which hands the chosen indices to the app's listener.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

public class OptionsPickerView<T> extends PickerDialog {
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Chooses the options (for tests and runs, in place of turning the wheels). */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        StringBuilder text = new StringBuilder();
        if (options1Items != null && option1 < options1Items.size()) {
            text.append(textOf(options1Items.get(option1)));
            if (options2Items != null && option1 < options2Items.size()
                    && option2 < options2Items.get(option1).size()) {
                text.append(' ').append(textOf(options2Items.get(option1).get(option2)));
                if (options3Items != null && option1 < options3Items.size()
                        && option2 < options3Items.get(option1).size()
                        && option3 < options3Items.get(option1).get(option2).size()) {
                    text.append(' ').append(textOf(options3Items.get(option1).get(option2).get(option3)));
                }
            }
        }
        choiceView.setText(text);
    }

    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3);
        }
        dismiss();
    }
}

/*
 * Shows a delivery-order form where the user picks a construction stage and a delivery date from
 * two pop-up pickers, and each choice is written into its own text view. afterInject reads the
 * title from the launching intent before initView uses it for the title bar. initView builds both
 * pickers once, and onClick reopens them when their rows are tapped. Leaving the screen goes
 * through onBackPressed, either from the title bar's back icon or from the cancel button.
 */
package com.peltania.merchant.ui.material;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;

public class GoodsOrderDetailActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    /**
     * Null when the launching intent carries no "title" extra, since getStringExtra returns null
     * for a missing key.
     */
    private String title;
    private OptionsPickerView stagePicker;
    private TimePickerView timePicker;
    /**
     * Labels for the stage picker; the wheel position passed back as options1 indexes this list,
     * so the order of the add calls fixes which label each position shows.
     */
    private ArrayList<String> stageList = new ArrayList<>();

    BaseApp app;

    TitleBarView titleBar;
    TextView timeText;
    TextView stageText;

    @Override
    public void afterInject() {
        super.afterInject();
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar(title,R.mipmap.back,0);
        titleBar.setTitleBarListener(this);
        /*初始化选择器*/
        initPickers();
    }

    private void initPickers() {
        /*施工阶段选择*/
        stagePicker = new OptionsPickerView(this);
        stageList.add("水电施工");
        stageList.add("泥水施工");
        stageList.add("油漆施工");
        stageList.add("安装施工");
        stagePicker.setPicker(stageList);
        stagePicker.setTitle("选择施工阶段");
        stagePicker.setCyclic(false);
        stagePicker.setCancelable(true);
        stagePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only one level of options is set, so options1 is the only index that matters; it
                // is the chosen position in stageList.
                stageText.setText(stageList.get(options1));
            }
        });

        /*时间选择*/
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Opens on the current date, with the wheels limited to year, month and day by the picker
        // type above.
        timePicker.setTime(new Date());
        timePicker.setTitle("选择送货时间");
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted by CommonUtils.getSimpleDate4 before display, so
                // the text view holds a formatted string, not the Date itself.
                timeText.setText(CommonUtils.getSimpleDate4(date));
            }
        });
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    /**
     * Receives clicks forwarded by the subclass for the stage row, time row, submit and cancel
     * buttons; an id with no matching case does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_detail_cancel_btn: {
                onBackPressed();
                break;
            }
            case R.id.goods_detail_stage_linear: {
                stagePicker.show();
                break;
            }
            case R.id.goods_detail_time_linear: {
                timePicker.show();
                break;
            }
        }
    }
}

/*
 * Lets the user choose a member channel and hands the choice back to the caller. Channel 1 is the
 * separate arRadio, which enables the name field; channels 2 and 3 are the two buttons in
 * channelGroup, which clear and disable it. The incoming memberChannel and personName extras set
 * the starting state. The confirm button writes the current channel and field text into the
 * launching intent and finishes with result code 2.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;

public class MarketingChannelActivity extends BaseActivity {
    BaseApp baseApp;
    /**
     * 1, 2 or 3 once a choice is made; other values, including the default 0, match no case in
     * initView.
     */
    private int memberChannel;
    private String personName;

    /**
     * Called for the two title-bar views; back leaves without setting a result, while confirm
     * returns the choice.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right: {
                // Reuses the launching intent, so its other extras travel back as well and these
                // two keys replace the values passed in.
                Intent intent = getIntent();
                intent.putExtra("memberChannel",memberChannel);
                // For channels 2 and 3 the field was cleared, so for example rb1 followed by
                // confirm returns memberChannel 2 and personName "".
                intent.putExtra("personName",phoneEdit.getText().toString());
                setResult(2,intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    ImageButton backButton;
    TextView titleText;
    TextView confirmText;

    RadioGroup channelGroup;

    RadioButton channelRadio1;

    RadioButton channelRadio2;

    ClearEditText phoneEdit;

    RadioButton arRadio;





    @Override
    public void afterInject() {
        super.afterInject();
        memberChannel = getIntent().getIntExtra("memberChannel", 0);
        personName = getIntent().getStringExtra("personName");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleText.setText("会员渠道");
        confirmText.setText("确认");
        switch (memberChannel) {
            case 1:
                arRadio.setChecked(true);
                // This and the other cases run before the listeners below are attached, so the
                // initial state does not reach onCheckedChanged.
                channelGroup.clearCheck();
                phoneEdit.setEnabled(true);
                phoneEdit.setText(personName);
                break;
            case 2:
                arRadio.setChecked(false);
                channelRadio1.setChecked(true);
                phoneEdit.setText("");
                phoneEdit.setEnabled(false);
                break;
            case 3:
                arRadio.setChecked(false);
                channelRadio2.setChecked(true);
                phoneEdit.setText("");
                phoneEdit.setEnabled(false);
                break;
            // Any other value leaves the radios and the field as the layout defines them.
            default:
                break;
        }
        channelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // arRadio is checked and unchecked by hand, here and in its click listener, so any
                // group change unchecks it.
                arRadio.setChecked(false);
                // A checkedId that matches neither button, such as -1 after clearCheck, changes
                // nothing more and keeps memberChannel as it was.
                switch (checkedId) {
                    case R.id.channel_rb1:
                        memberChannel = 2;
                        phoneEdit.setText("");
                        phoneEdit.setEnabled(false);
                        break;
                    case R.id.channel_rb2:
                        memberChannel = 3;
                        phoneEdit.setText("");
                        phoneEdit.setEnabled(false);
                        break;
                }
            }
        });

        arRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the group can fire onCheckedChanged, which unchecks arRadio; its
                // checked state is then flipped by hand below.
                channelGroup.clearCheck();
                memberChannel = 1;
                phoneEdit.setEnabled(true);
                if(arRadio.isChecked()){
                    arRadio.setChecked(false);
                }else{
                    arRadio.setChecked(true);
                }
            }
        });

    }
}

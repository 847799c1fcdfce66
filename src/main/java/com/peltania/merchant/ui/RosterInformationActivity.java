/*
 * Shows and edits the labour persons of one craft duty received by intent, and returns the edited
 * duty to the caller. afterInject reads the duty and the caller's position. initView copies the
 * duty's persons into labourPersons and binds that list to a swipe-menu list. The swipe delete,
 * onActivityResult and the back click then all change or hand back that same list. Adding and
 * editing both open AddRosterActivity_ with request code 1, and the result either appends or
 * replaces an entry. app and the view fields are filled in from outside this class, as
 * RosterInformationActivity_ does.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.RosterAdapter;
import com.peltania.merchant.bean.ConstrucationInformationBean;
import com.peltania.merchant.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RosterInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    BaseApp app;
    TextView titleView;

    ImageButton backButton;
    TextView addButton;
    SwipeMenuListView listView;
    TextView positionText;
    LinearLayout positionLayout;
    LinearLayout emptyLayout;

    /**
     * Duty from the caller; null switches the screen to the empty layout, and when it is non-null
     * its person list is overwritten on the back click.
     */
    private ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity craftDuty;

    /**
     * Index the caller sent under "modifyPositon"; it is echoed back unchanged in the result.
     */
    private int modifyPosition;

    private RosterAdapter adapter;
    /**
     * Backing list shared with the adapter; each change here is followed by notifyDataSetChanged
     * so the rows stay in step.
     */
    List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity> labourPersons =
            new ArrayList<>();
    /**
     * Set to this activity in initView; the confirmation dialog is built on it, while the menu
     * item uses the application context.
     */
    private Context menuContext;

    /**
     * Must run after listView and app are bound and adapter exists, because the menu creator and
     * the delete handler use all three.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00,
                        0x00)));
                // Width is 50dp converted through CommonUtils using app.
                deleteItem.setWidth(CommonUtils.dp2px(app, 50.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion waits for the dialog; position is final so that the later button click
                // removes the row that was swiped.
                AlertDialog.Builder builder = new AlertDialog.Builder(menuContext);
                builder.setTitle("提示");
                builder.setMessage("您确定要删除此员工信息吗?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes by index from labourPersons only; the duty itself gets
                                // the list only on the back click.
                                labourPersons.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();
                // The dialog is shown asynchronously, so this returns before the user answers.
                return false;
            }
        });
    }

    @Override
    public void afterInject() {
        super.afterInject();

        Intent intent = getIntent();
        // May be null when the caller sent no duty; initView treats that as the empty case.
        craftDuty = (ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity) intent.getSerializableExtra
                ("craftDutyDTO");
        // Defaults to 0 when the extra is absent.
        modifyPosition = intent.getIntExtra("modifyPositon", 0);
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("人员信息");
        addButton.setText("新增人员");
        menuContext = this;
        if (craftDuty != null) {
            positionLayout.setVisibility(View.VISIBLE);
            positionText.setVisibility(View.VISIBLE);
            positionText.setText(craftDuty.getDesc());
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // Copies only a non-empty list; otherwise labourPersons keeps what it held, which is
            // empty on first creation.
            if (craftDuty.getLabourPersonDtoList() != null && craftDuty.getLabourPersonDtoList
                    ().size() > 0) {
                labourPersons.clear();
                // Entries are copied into labourPersons, so edits change this list and not the
                // duty's own until the back click sets it.
                labourPersons.addAll(craftDuty.getLabourPersonDtoList());
            }
        } else {
            positionLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }

        // The adapter wraps labourPersons itself, so in-place changes plus notifyDataSetChanged
        // refresh the rows.
        adapter = new RosterAdapter(this, labourPersons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        initSwipeMenu();

        if (labourPersons != null && labourPersons.size() > 0) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with data is handled; a return without data changes nothing.
        if (requestCode == 1 && data != null) {
            boolean isAdd = data.getBooleanExtra("isAdd", false);
            // Defaults to 0 if absent; it is read only on the edit path.
            int updatePosition = data.getIntExtra("updatePosition", 0);
            ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity
                    labourPersonDtoListEntity = (ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity
                    .LabourPersonDtoListEntity) data.getSerializableExtra
                    ("labourPersonDtoListEntity");
            // Add path: tags the new person with the duty id when a duty exists and appends it, so
            // two rows become three.
            if (isAdd) {
                if (labourPersonDtoListEntity != null) {
                    if (craftDuty != null) {
                        labourPersonDtoListEntity.setPositionCraftId(craftDuty.getId());
                    }
                    labourPersons.add(labourPersonDtoListEntity);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Edit path: stamps the duty id and replaces the entry at updatePosition, keeping
                // the row count the same.
                if (labourPersonDtoListEntity != null) {
                    labourPersonDtoListEntity.setPositionCraftId(craftDuty.getId());
                    labourPersons.set(updatePosition, labourPersonDtoListEntity);
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.titlebar_left:
                // Hand the edited roster back to the caller
                if (craftDuty == null) {
                    // Without a duty there is nothing to return, so the activity closes with no
                    // result set.
                    finish();
                    break;
                }
                craftDuty.setLabourPersonDtoList(labourPersons);
                // Reuses the launching intent, so its original extras travel back together with
                // the updated duty and position.
                intent = getIntent();
                intent.putExtra("craftDutyDTO", craftDuty);
                intent.putExtra("modifyPositon", modifyPosition);
                // Result code 2 carries the updated duty; finish then delivers it to the caller.
                setResult(2, intent);
                finish();
                break;
            case R.id.titlebar_right:
                // Opens the add screen with isAdd true; its answer arrives in onActivityResult
                // under request code 1.
                intent = new Intent(RosterInformationActivity.this, AddRosterActivity_.class);
                intent.putExtra("isAdd", true);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends the tapped person and its index; the edit screen returns them as the replacement
        // entity and updatePosition.
        Intent intent = new Intent(RosterInformationActivity.this, AddRosterActivity_.class);
        intent.putExtra("labourPersonDtoListEntity", labourPersons.get(i));
        intent.putExtra("updatePosition", i);
        intent.putExtra("isAdd", false);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

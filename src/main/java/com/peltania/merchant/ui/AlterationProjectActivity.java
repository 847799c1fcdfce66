/*
 * Lists the change projects of one change-order detail and lets the user add, edit or swipe-delete
 * them. afterInject reads the launch extras, including the serialized changeProjects list.
 * initView wires the adapter and, depending on seeFlag, auditStatus and nextFlag, turns on swipe
 * delete and the add button. listItems mirrors changeProjects index for index, holding only each
 * entry's detail id, so the two lists must change together. Adding and editing go through
 * AddItemActivity_ with request code 1, and its result code 2 is merged back; the back button
 * returns the whole list with result code 2.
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
import com.peltania.merchant.adapter.AlterationAdapter;
import com.peltania.merchant.bean.FindChangeProjectListBean;
import com.peltania.merchant.bean.OrderConstructionChangeDetailBean;
import com.peltania.merchant.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlterationProjectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    BaseApp baseApp;

    ImageButton backButton;

    TextView titleView;

    TextView addButton;

    SwipeMenuListView listView;

    LinearLayout emptyView;

    /**
     * Adapter data, with one entry per changeProjects entry at the same index and only the id set.
     * Deletes and edits rely on that alignment.
     */
    List<FindChangeProjectListBean.DataEntity> listItems = new ArrayList<FindChangeProjectListBean.DataEntity>();

    //页面标题
    private String title;

    //变更单明细ID
    private long changeDetailId;

    //查看标记
    private int seeFlag;

    //审核状态
    private int auditStatus;

    //上下文
    private Context context;

    //列表适配器
    private AlterationAdapter adapter;

    //工程单列表
    private List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject> changeProjects;

    /**
     * Passed through to AddItemActivity_ on item taps. With seeFlag 1, a true value hides the add
     * button and turns off swipe delete.
     */
    private boolean nextFlag;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        changeDetailId = intent.getLongExtra("orderConstructionChangeDetailId",0);
        seeFlag = intent.getIntExtra("seeFlag",0);
        // auditStatus defaults to 3 when absent. Only the value 2 unlocks editing in the seeFlag 1
        // branch of initView.
        auditStatus = intent.getIntExtra("auditStatus", 3);
        // changeProjects is null if the caller sent no list. onActivityResult creates it when the
        // first item is added.
        changeProjects = (List<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject>) intent.getSerializableExtra("addAllList");
        nextFlag = intent.getBooleanExtra("nextFlag",false);
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText(title);
        addButton.setText("增加项");
        // context is set here and later used by the delete confirmation dialog, so the swipe menu
        // callback depends on initView having run.
        context =this;
        adapter = new AlterationAdapter(this,listItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // With seeFlag 0, swipe delete is always on, and the list is filled from
        // changeProjects here.
        if(seeFlag==0){
            setupSwipeMenu();
            updateListVisibility();
        }
        // seeFlag=1 with auditStatus=2 and nextFlag=false gives swipe delete and the add button.
        // Any other auditStatus, or nextFlag=true, hides the add button. seeFlag values other than
        // 0 and 1 leave the list empty.
        if(seeFlag==1){
            if(auditStatus==2 && !nextFlag){
                setupSwipeMenu();
                addButton.setVisibility(View.VISIBLE);
            }else{
                addButton.setVisibility(View.GONE);
            }
            updateListVisibility();
        }
    }

    /**
     * 配置左滑删除
     */
    private void setupSwipeMenu(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0x00,
                        0x00)));
                // set item width
                deleteItem.setWidth(CommonUtils.dp2px(baseApp,50.0F));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("如删除此项对应的预算工程及实际工程内的内容将会删除?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both lists drop the same index so they stay aligned. The removal
                                // happens only after the user confirms with the "是" button.
                                changeProjects.remove(position);
                                listItems.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();
                return false;
            }
        });
    }

    /**
     * 设置列表是否显示无数据页面
     */
    private void updateListVisibility(){
        // Appends to listItems without clearing it, so it is meant to run once, from initView. A
        // null or empty changeProjects shows the empty view instead.
        if(changeProjects!=null && changeProjects.size()>0) {
            for(int i=0;i<changeProjects.size();i++) {
                FindChangeProjectListBean.DataEntity dataEntity = new FindChangeProjectListBean.DataEntity();
                dataEntity.setId(changeProjects.get(i).getOrderConstructionChangeDetailId());
                listItems.add(dataEntity);
            }
            if(listItems!=null && listItems.size()>0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }else{
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the AddItemActivity_ round trip is handled: request code 1 with result code 2.
        // Other results, and a null addList, change nothing.
        if (requestCode == 1 && resultCode == 2) {
            OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject addList = (OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject) data.getSerializableExtra("addList");
            int newFlag = data.getIntExtra("newFlag",0);
            int updatePosition = data.getIntExtra("updatePosition",0);
            if(addList!=null){
                if(changeProjects==null){
                    changeProjects = new ArrayList<OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject>();
                }
                // newFlag 1 appends. Otherwise updatePosition is one-based, as sent by
                // onItemClick: tapping row 0 sends 1, and this sets index 0.
                if(newFlag==1) {
                    changeProjects.add(addList);
                }else{
                    changeProjects.set(updatePosition-1,addList);
                }
                // listItems is rebuilt from scratch so its indexes match changeProjects after an
                // add or a replace.
                listItems.clear();
                for(int i=0;i<changeProjects.size();i++) {
                    FindChangeProjectListBean.DataEntity dataEntity = new FindChangeProjectListBean.DataEntity();
                    dataEntity.setId(changeProjects.get(i).getOrderConstructionChangeDetailId());
                    listItems.add(dataEntity);
                }
                if(listItems!=null && listItems.size()>0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.titlebar_left:
                // The launching intent is reused as the result. It carries changeProjects (null if
                // never set) under addList, with result code 2, the same code this screen accepts
                // from AddItemActivity_.
                Intent intent = getIntent();
                intent.putExtra("addList",(Serializable)changeProjects);
                setResult(2, intent);
                finish();
                break;
            case R.id.titlebar_right:
                // newFlag 1 tells AddItemActivity_ to create a new entry, which onActivityResult
                // then appends.
                intent = new Intent(this,AddItemActivity_.class);
                intent.putExtra("orderConstructionChangeDetailId",changeDetailId);
                intent.putExtra("seeFlag",seeFlag);
                intent.putExtra("auditStatus", auditStatus);
                intent.putExtra("newFlag",1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this,AddItemActivity_.class);
        intent.putExtra("seeFlag",seeFlag);
        intent.putExtra("auditStatus", auditStatus);
        intent.putExtra("addBean",changeProjects.get(position));
        // Sent one-based; onActivityResult subtracts one to find the index again.
        intent.putExtra("updatePosition",position+1);
        intent.putExtra("nextFlag", nextFlag);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Full-screen pager over image URLs passed in the intent, with a current/total counter. onCreate
 * reads the urlList and index extras. initView, called once the views are bound, builds the
 * adapter, moves to index and updates the counter whenever a page is selected.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.merchant.adapter.LookImgViewpagerAdapter;

import java.util.ArrayList;

public class LookImg2Activity extends AppCompatActivity
{
  private ArrayList<String> urls;

  ViewPager pager;

  TextView accountText;

  TextView totalText;
  private int index;
  private LookImgViewpagerAdapter pagerAdapter;

  /**
   * Handler for the back control: leaves the screen.
   */
  public void onClick(View view)
  {
    onBackPressed();
  }

  public void initView()
  {
    // With no urlList extra, only a toast is shown; the pager gets no adapter and the counter is
    // left unchanged.
    if (this.urls == null)
      Toast.makeText(this, "暂无图片预览", Toast.LENGTH_SHORT).show();
    else
    {
      this.pagerAdapter = new LookImgViewpagerAdapter(this.urls, this);
      // The counter is 1-based. With index 2 and five URLs it reads 3 and /5.
      this.accountText.setText("" + (1 + this.index));
      this.totalText.setText("/" + this.urls.size());
      this.pager.setAdapter(this.pagerAdapter);
      this.pager.setCurrentItem(this.index);
      this.pagerAdapter.notifyDataSetChanged();
      this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
          // position is 0-based, so +1 keeps the counter in step with the initial setting.
          LookImg2Activity.this.accountText.setText("" + (position + 1));
          LookImg2Activity.this.totalText.setText("/" + LookImg2Activity.this.urls.size());
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // translucent status bar on KitKat and later
    if (Build.VERSION.SDK_INT >= 19)
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    Intent intent = getIntent();
    this.urls = intent.getStringArrayListExtra("urlList");
    // Defaults to -1 when the extra is missing.
    this.index = intent.getIntExtra("index", -1);
  }
}

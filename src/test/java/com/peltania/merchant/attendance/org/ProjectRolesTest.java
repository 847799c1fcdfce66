/*
 * Drives the project side of the attendance organization screens in Robolectric against a stub
 * backend that is reset before each test. Setup logs in as a project creator, checks the home
 * card, renames the project in the backend and only then opens the structure screen, so that
 * screen must fetch the name anew. Each test opens a child screen from the structure, acts, waits
 * for its toast and for it to finish, and goes back. It then polls the role list until the change
 * shows, and sometimes checks the backend record too.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AddProjectRoleActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The project creator's home card, role list, project settings, and adding, renaming and deleting a project role. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRolesTest {

    /**
     * Kept so each test can read the structure's current activity and return to it with Org.back
     * after a child screen finishes.
     */
    private ActivityController<Activity> structure;
    private ExpandableListView list;

    @BeforeClass
    public static void backend() {
        // Starts the stub backend once for the class; its data is reset again before every test in
        // openRoleList.
        Backend.start();
    }

    @Before
    public void openRoleList() {
        // Resetting here keeps roles added or renamed and projects renamed by one test from
        // reaching the next.
        Backend.start().reset(null);
        Activity home = Org.home("18800000004");
        assertEquals("锦江苑装修项目", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("新增角色列表", ((TextView) home.findViewById(R.id.add_organizational)).getText().toString());
        // The home card has already been read with the old name, so the structure screen opened
        // next must load the project anew; every test expects the new name, never the card's.
        Org.record("projects", "id", 1).put("projectName", "锦江苑二期");  // renamed meanwhile by another admin
        structure = Org.structure(home);
        list = structure.get().findViewById(R.id.my_listview);
    }

    /**
     * Read anew on each call, so the polling waits below see whatever adapter the list holds at
     * that moment.
     */
    private ExpandableListAdapter groups() {
        return list.getExpandableListAdapter();
    }

    private View group(int i) {
        // Builds a collapsed group view straight from the adapter with no view to reuse, so a
        // group can be read without laying out or expanding the list.
        return groups().getGroupView(i, false, null, list);
    }

    private String groupName(int i) {
        return ((TextView) group(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void roleListShowsTheProjectAndItsRolesWithStaff() {
        assertEquals("锦江苑二期", CompanyStructureTest.orgName(list));
        assertEquals("工长", groupName(0));
        assertEquals("工人", groupName(1));
        // Child 0 of group 0 is read through the adapter, so the group never needs expanding.
        View child = groups().getChildView(0, 0, false, null, list);
        assertEquals("黄工长", ((TextView) child.findViewById(R.id.tv_position)).getText().toString());
    }

    @Test
    public void projectRoleIsAddedRenamedAndDeleted() {
        // Saving with an empty name must be refused with a toast before a typed name is accepted.
        Org.click(structure.get(), R.id.kq_js_btn);
        Activity add = Org.follow(structure.get()).get();
        assertEquals(AddProjectRoleActivity_.class, add.getClass());
        assertEquals("锦江苑二期", ((TextView) add.findViewById(R.id.tv1)).getText().toString());
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("角色名称不能为空");
        Screens.type(add, R.id.role_name, "木工");
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("添加成功");
        Org.finished(add);
        Org.back(structure);
        // The list reloads after the return, so the test polls: two seeded roles plus the new one
        // give 3 groups, with the new one at index 2.
        Screens.waitUntil(() -> groups().getGroupCount() == 3);
        assertEquals("木工", groupName(2));

        // The arrow on a group opens that role's edit screen, which the rename and the delete
        // below both use.
        group(2).findViewById(R.id.iv_next).performClick();
        Activity edit = Org.follow(structure.get()).get();
        assertEquals("木工", ((TextView) edit.findViewById(R.id.role_name)).getText().toString());
        Screens.type(edit, R.id.role_name, "瓦工");
        Org.click(edit, R.id.titlebar_right);
        Screens.waitForToast("更新成功！");
        Org.finished(edit);
        Org.back(structure);
        Screens.waitUntil(() -> "瓦工".equals(groupName(2)));

        group(2).findViewById(R.id.iv_next).performClick();
        Activity delete = Org.follow(structure.get()).get();
        // Deleting is done from the same edit screen through its close icon.
        Org.click(delete, R.id.iv_close);
        Screens.waitForToast("删除成功！");
        Org.finished(delete);
        Org.back(structure);
        Screens.waitUntil(() -> groups().getGroupCount() == 2);
        // Checks the backend as well as the list, so a role hidden only on screen would fail here.
        assertNull(Org.record("attRoles", "roleName", "瓦工"));
    }

    @Test
    public void projectIsRenamedFromItsSettings() {
        Org.click(structure.get(), R.id.rl01);
        Activity set = Org.follow(structure.get()).get();
        assertEquals("锦江苑二期", ((TextView) set.findViewById(R.id.et_company)).getText().toString());
        // Clearing the field first exercises the empty-name refusal.
        Screens.type(set, R.id.et_company, "");
        Org.click(set, R.id.titlebar_right);
        Screens.waitForToast("项目名称不能为空");
        Screens.type(set, R.id.et_company, "锦江苑三期");
        Org.click(set, R.id.titlebar_right);
        Screens.waitForToast("修改成功！");
        Org.finished(set);
        Org.back(structure);
        Screens.waitUntil(() -> "锦江苑三期".equals(CompanyStructureTest.orgName(list)));
        assertEquals("锦江苑三期", Org.record("projects", "id", 1).get("projectName"));
    }
}

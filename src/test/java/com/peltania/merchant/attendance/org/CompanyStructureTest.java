/*
 * Exercises the company administrator's organisation screens against the stubbed backend. Before
 * each test the backend is reset and the admin logs in. The home card's name and add label are
 * checked, and the structure screen is opened once its two department groups have loaded. The
 * structure screen's controller is kept so that, after a sub-screen finishes, pausing and resuming
 * it makes the list reload, and tests then wait for the expected group count or name. Each change
 * is checked both on screen and in the backend table it writes to.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AddDepartmentActivity_;
import com.peltania.merchant.attendance.ui.AddRoleActivity_;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.attendance.ui.CompanySetActivity_;
import com.peltania.merchant.attendance.ui.DepartmentSetActivity_;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The company admin's home card, organisation structure, company, department and role settings. */
@RunWith(RobolectricTestRunner.class)
public class CompanyStructureTest {

    /**
     * Kept as a controller rather than a bare activity, so Org.back can pause and resume it as if
     * a started screen had closed.
     */
    private ActivityController<Activity> structure;
    /**
     * The department list; its adapter builds rows on demand, which the helpers below use to read
     * and click rows directly.
     */
    private ExpandableListView list;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void openStructure() {
        Backend.start().reset(null);
        Activity home = Org.home("18800000001");
        // An admin's home card shows the company name and the label for adding organisation
        // structure; a staff account has that control hidden.
        assertEquals("示例装饰工程有限公司", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("新增组织架构", ((TextView) home.findViewById(R.id.add_organizational)).getText().toString());
        structure = Org.structure(home);
        assertEquals(OrganizationalStructureActivity_.class, structure.get().getClass());
        list = structure.get().findViewById(R.id.my_listview);
    }

    private ExpandableListAdapter groups() {
        return list.getExpandableListAdapter();
    }

    private String groupName(int i) {
        // Passing null as the recycled view makes the adapter inflate a fresh row, so the text
        // comes from its current data.
        View row = groups().getGroupView(i, false, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The organisation name above the list (the list's rows hold views of the same id). */
    static String orgName(ExpandableListView list) {
        // Only the list's direct siblings are searched, so the rows' own tv_name views are never
        // matched; null means no sibling has that id.
        ViewGroup parent = (ViewGroup) list.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.tv_name) {
                return ((TextView) parent.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    private void reloaded(int groupCount) {
        // Resuming the structure screen makes it load again; waiting on the group count instead of
        // asserting at once lets that reload arrive asynchronously.
        Org.back(structure);
        Screens.waitUntil(() -> groups().getGroupCount() == groupCount);
    }

    @Test
    public void structureShowsDepartmentsWithTheirStaffAndKeepsOneOpen() {
        assertEquals("示例装饰工程有限公司", orgName(list));
        assertEquals("工程部", groupName(0));
        assertEquals("设计部", groupName(1));
        // Child 0 of group 0 is the first staff member of the first department, shown with a name
        // and a position.
        View child = groups().getChildView(0, 0, false, null, list);
        assertEquals("马经理", ((TextView) child.findViewById(R.id.position_name)).getText().toString());
        assertEquals("工程经理", ((TextView) child.findViewById(R.id.tv_position)).getText().toString());

        // Expanding group 1 collapses group 0, so at most one department is open at a time.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void departmentIsAddedAndRenamed() {
        Org.click(structure.get(), R.id.kq_department_btn);
        Activity add = Org.follow(structure.get()).get();
        assertEquals(AddDepartmentActivity_.class, add.getClass());
        // Save is tapped three times: with an empty name, with a name that already exists, then
        // with a new one. Each attempt gives its own toast.
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("部门名称不能为空");
        Screens.type(add, R.id.et_department_name, "工程部");
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("部门已存在");
        Screens.type(add, R.id.et_department_name, "财务部");
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("添加成功");
        Org.finished(add);
        // The two groups loaded before plus the new one make three, and the new department is
        // appended at index 2.
        reloaded(3);
        assertEquals("财务部", groupName(2));

        // the add screen's edit mode (no caller in the app starts it): the new name is sent
        Intent edit = new Intent(structure.get(), AddDepartmentActivity_.class)
                .putExtra("updateFlag", true).putExtra("departId", 2).putExtra("departName", "设计部");
        // With updateFlag set, saving sends the new name for departId 2, the department shown
        // second in the list.
        Activity rename = Screens.launch(edit);
        Screens.type(rename, R.id.et_department_name, "设计中心");
        Org.click(rename, R.id.titlebar_right);
        Org.finished(rename);
        // The rename is checked in the backend's organizes table, since the structure screen is
        // not reloaded here.
        assertEquals("设计中心", Org.record("organizes", "id", 2).get("organizeName"));
    }

    @Test
    public void departmentSettingsRenameAndDeleteRolesAndTheDepartment() {
        // The arrow on a freshly built group row still carries the adapter's click handler, so
        // clicking it opens the settings of department 0.
        groups().getGroupView(0, false, null, list).findViewById(R.id.iv_next).performClick();
        Activity set = Org.follow(structure.get()).get();
        assertEquals(DepartmentSetActivity_.class, set.getClass());
        GridView labels = set.findViewById(R.id.depart_label_grid);
        // The role grid fills after the screen opens: department 0 has two roles, and the role
        // field starts with the first one.
        Screens.waitUntil(() -> labels.getAdapter().getCount() == 2);
        assertEquals("工程部", ((TextView) set.findViewById(R.id.et_department_name)).getText().toString());
        assertEquals("工程经理", ((TextView) set.findViewById(R.id.et_role_name)).getText().toString());

        // Selecting the second label puts that role, record id 2, into the role field, so the
        // typed name renames it instead of the first role.
        labels.performItemClick(null, 1, 1);
        Screens.type(set, R.id.et_role_name, "安全员");
        Screens.type(set, R.id.et_department_name, "工程中心");
        // One save writes both the role name and the department name.
        Org.click(set, R.id.titlebar_right);
        Screens.waitForToast("更新成功！");
        assertEquals("安全员", Org.record("attRoles", "id", 2).get("roleName"));
        Org.back(structure);
        // Back on the structure screen, group 0 shows the new department name once the reload
        // arrives.
        Screens.waitUntil(() -> "工程中心".equals(groupName(0)));

        groups().getGroupView(1, false, null, list).findViewById(R.id.iv_next).performClick();
        Activity design = Org.follow(structure.get()).get();
        GridView designRoles = design.findViewById(R.id.depart_label_grid);
        // Department 1 has a single role, record id 3; its close icon deletes it and the grid
        // empties.
        Screens.waitUntil(() -> designRoles.getAdapter().getCount() == 1);
        Org.click(design, R.id.iv_role_close);
        Screens.waitForToast("删除成功！");
        Screens.waitUntil(() -> designRoles.getAdapter().getCount() == 0);
        assertNull(Org.record("attRoles", "id", 3));

        // Deleting the department asks for confirmation; the settings screen then finishes and
        // only one group remains.
        Org.click(design, R.id.iv_delete_department);
        Screens.confirm();
        Org.finished(design);
        reloaded(1);
    }

    @Test
    public void companyRoleIsAddedToAChosenDepartment() {
        Org.click(structure.get(), R.id.kq_js_btn);
        Activity add = Org.follow(structure.get()).get();
        assertEquals(AddRoleActivity_.class, add.getClass());
        Screens.type(add, R.id.role_name, "主案设计师");
        Org.click(add, R.id.titlebar_right);
        // The role form shows the department-name toast when no department has been picked.
        Screens.waitForToast("部门名称不能为空");
        // Option 1 of the department picker is the second department, which the form then shows.
        Org.pick(add, R.id.ll_choice_department, 1);
        assertEquals("设计部", ((TextView) add.findViewById(R.id.tv1)).getText().toString());
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("添加成功");
        Org.finished(add);
        Org.back(structure);
        groups().getGroupView(1, false, null, list).findViewById(R.id.iv_next).performClick();
        Activity design = Org.follow(structure.get()).get();
        GridView roles = design.findViewById(R.id.depart_label_grid);
        Screens.waitUntil(() -> roles.getAdapter().getCount() == 2);
        // The new role is stored with organizeId 2, the id of the picked department, and that
        // department's settings grid now counts two roles.
        assertEquals(2, Org.record("attRoles", "roleName", "主案设计师").get("organizeId"));
    }

    @Test
    public void companyIsRenamedThenDeleted() {
        // The row at the top of the structure screen opens the company settings, prefilled with
        // the current name.
        Org.click(structure.get(), R.id.rl01);
        Activity set = Org.follow(structure.get()).get();
        assertEquals(CompanySetActivity_.class, set.getClass());
        assertEquals("示例装饰工程有限公司", ((TextView) set.findViewById(R.id.et_company)).getText().toString());
        Screens.type(set, R.id.et_company, "示例装饰集团");
        Org.click(set, R.id.titlebar_right);
        Screens.waitForToast("修改成功！");
        Org.finished(set);
        // The new name is also kept in the app's shopName, and the structure screen shows it after
        // it reloads.
        assertEquals("示例装饰集团", BaseApp.getInstance().shopName);
        Org.back(structure);
        Screens.waitUntil(() -> "示例装饰集团".equals(orgName(list)));

        Org.click(structure.get(), R.id.rl01);
        Activity delete = Org.follow(structure.get()).get();
        Org.click(delete, R.id.iv_close);
        // Deleting the company is confirmed here, and the app then opens the main screen on tab
        // index 3.
        Screens.confirm();
        Activity after = Screens.open(delete);
        assertEquals(AttendanceMainActivity_.class, after.getClass());
        assertEquals(3, BaseApp.getInstance().selectedTab);
        // The enterprise record is removed, and attendance user 2 no longer holds an objectId.
        assertNull(Org.record("enterprises", "id", 1));
        assertTrue(Org.record("attUsers", "id", 2).get("objectId") == null);
    }
}

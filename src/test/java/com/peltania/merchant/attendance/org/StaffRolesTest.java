/*
 * Robolectric tests for linking staff who have no role and for moving members between roles, both
 * from the attendance structure screen. They cover a company admin and a project creator, each
 * logged in by phone. Each test resets the stub backend, opens the structure for one user, and
 * drives the add or assign screens through their pickers. It checks refusal toasts on the way,
 * then checks the memberships table and polls the structure's group child counts until they
 * reflect the move.
 */
package com.peltania.merchant.attendance.org;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.peltania.merchant.attendance.ui.AddPersonActivity_;
import com.peltania.merchant.attendance.ui.AddProjectPersonActivity_;
import com.peltania.merchant.attendance.ui.AssignCompanyRolesActivity_;
import com.peltania.merchant.attendance.ui.AssignProjectRolesActivity_;
import com.peltania.merchant.stubs.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Staff without a role are linked to one, and members are moved to another role, from the structure. */
@RunWith(RobolectricTestRunner.class)
public class StaffRolesTest {

    private ActivityController<Activity> structure;
    private ExpandableListView list;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.start().reset(null);
    }

    /**
     * Opened in each test, not in setup, because the tests log in as different users.
     */
    private void openStructure(String phone) {
        structure = Org.structure(Org.home(phone));
        list = structure.get().findViewById(R.id.my_listview);
    }

    private ExpandableListAdapter groups() {
        return list.getExpandableListAdapter();
    }

    /**
     * Scans the memberships table in order and returns the first row whose userId and type both
     * match, or null when none does. Both sides are compared as strings, so a stored 2 or "2"
     * matches userId 2. The tests look up type 1 after company moves and type 2 after project
     * ones.
     */
    private Map<String, Object> membership(int userId, int type) {
        for (Object o : Backend.start().table("memberships")) {
            // Table rows come back as plain Objects, so the cast to a map is unchecked.
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            if (String.valueOf(userId).equals(String.valueOf(m.get("userId")))
                    && String.valueOf(type).equals(String.valueOf(m.get("type")))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void unassignedStaffIsLinkedToACompanyRole() {
        openStructure("18800000001");
        Org.click(structure.get(), R.id.kq_person_btn);
        Activity add = Org.follow(structure.get()).get();
        assertEquals(AddPersonActivity_.class, add.getClass());
        // Opening the role picker before a department is picked is refused with a toast.
        Org.click(add, R.id.ll_associated_role);
        Screens.waitForToast("请先选择部门");
        // Org.pick chooses the option at the given index in the picker behind the given row.
        Org.pick(add, R.id.ll_associated_depart, 1);
        Org.pick(add, R.id.ll_associated_role, 0);
        Org.pick(add, R.id.ll_name, 0);
        assertEquals("宋新员工", ((TextView) add.findViewById(R.id.tv3)).getText().toString());
        Org.pick(add, R.id.ll_associated_role, 0);  // a role picked again takes its staff again
        assertEquals("", ((TextView) add.findViewById(R.id.tv3)).getText().toString());
        // Picking the role again emptied the name, so this save must be refused until a name is
        // picked again.
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("名字不能为空");
        Org.pick(add, R.id.ll_name, 0);
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("添加成功");
        Org.finished(add);
        Org.back(structure);
        // Group 1 gains the linked person, so the test polls until it holds exactly one child.
        Screens.waitUntil(() -> groups().getChildrenCount(1) == 1);
        TextView name = groups().getChildView(1, 0, false, null, list).findViewById(R.id.position_name);
        assertEquals("宋新员工", name.getText().toString());
    }

    @Test
    public void companyMemberIsMovedToAnotherDepartmentAndRole() {
        openStructure("18800000001");
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and positions 1 and 2 are its
        // children, so 2 is the second member.
        list.performItemClick(null, 2, 0);  // 工程部's second member
        Activity assign = Org.follow(structure.get()).get();
        assertEquals(AssignCompanyRolesActivity_.class, assign.getClass());
        assertEquals("林员工", ((TextView) assign.findViewById(R.id.tv3)).getText().toString());
        // Done with the department and role it shows but none picked: refused, the member keeps its place.
        Org.click(assign, R.id.titlebar_right);
        Screens.waitForToast("请选择部门和角色");
        // Organize id and role id are joined with a space, so "1 2" shows the membership kept
        // department 1 and role 2 after the refused save.
        assertEquals("1 2", membership(2, 1).get("organizeId") + " " + membership(2, 1).get("roleId"));
        Org.pick(assign, R.id.ll_associated_depart, 1);
        Org.click(assign, R.id.titlebar_right);
        // With only a department picked, the save is refused for the missing role.
        Screens.waitForToast("角色不能为空");
        Org.pick(assign, R.id.ll_associated_role, 0);
        Org.click(assign, R.id.titlebar_right);
        Screens.waitForToast("更新成功！");
        Org.finished(assign);
        // The stored role id is compared as an Integer, so the backend must keep it as a number.
        assertEquals(3, membership(2, 1).get("roleId"));
        Org.back(structure);
        // The moved member leaves group 0 and joins group 1, so both end with one child each.
        Screens.waitUntil(() -> groups().getChildrenCount(0) == 1 && groups().getChildrenCount(1) == 1);
    }

    @Test
    public void unassignedStaffIsLinkedToAProjectRoleThenMoved() {
        openStructure("18800000004");
        Org.click(structure.get(), R.id.kq_person_btn);
        Activity add = Org.follow(structure.get()).get();
        assertEquals(AddProjectPersonActivity_.class, add.getClass());
        // Role option 1 becomes role id 5, as the membership check below shows.
        Org.pick(add, R.id.ll_associated_role, 1);
        Org.pick(add, R.id.ll_name, 0);
        Org.click(add, R.id.titlebar_right);
        Screens.waitForToast("添加成功");
        Org.finished(add);
        // User 5 now has a type-2 membership with role 5.
        assertEquals(5, membership(5, 2).get("roleId"));
        Org.back(structure);
        Screens.waitUntil(() -> groups().getChildrenCount(1) == 1);

        list.expandGroup(1);
        // Group 0 stays collapsed, so position 0 is its header, 1 is group 1's header and 2 is
        // group 1's only child.
        list.performItemClick(null, 2, 0);  // 工人's member
        Activity assign = Org.follow(structure.get()).get();
        assertEquals(AssignProjectRolesActivity_.class, assign.getClass());
        Org.pick(assign, R.id.ll_associated_role, 0);
        Org.click(assign, R.id.titlebar_right);
        Screens.waitForToast("更新成功！");
        Org.finished(assign);
        // Role option 0 on the assign screen is role id 4, replacing 5.
        assertEquals(4, membership(5, 2).get("roleId"));
        Org.back(structure);
        // The member moves from group 1 to group 0, leaving counts of 2 and 0.
        Screens.waitUntil(() -> groups().getChildrenCount(0) == 2 && groups().getChildrenCount(1) == 0);
    }
}

package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The attendance API (/app/...): users and their current organisation (loginType 1 enterprise,
 * 2 project, 3 personal; sysRoleId 1 creator/admin, 2 manager, 3 staff), enterprises, projects,
 * departments ("organizes"), roles ("attRoles"), memberships, attendance groups with clock
 * positions and schedule, clock records and statistics, correction applications and messages.
 */
final class Attendance extends Area {

    Attendance(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/app/user/login", this::login);
        r.on("/app/user/register", this::registerUser);
        r.on("/app/user/logout", req -> ok(null));
        r.on("/app/user/findUserInfo", req -> {
            JSONObject u = user(req);
            return u == null ? fail(6001, "用户不存在") : ok(userInfo(u));
        });
        r.on("/app/user/modifyUserInfo", this::modifyUser);
        r.on("/app/sms/vCode", this::smsCode);
        r.on("/app/sms/vCode/check", this::smsCheck);
        r.on("/app/sms/reset/passwords", this::resetPassword);
        r.on("/app/enterprise/add", this::addOrganisation);
        r.on("/app/enterprise/switchEnterpriseProject", this::switchOrganisation);
        r.on("/app/enterprise/findUserEnterpriseProjectList", this::myOrganisations);
        r.on("/app/enterprise/findUserEnterpriseOrProjectList", this::searchMyOrganisations);
        r.on("/app/enterprise/findOrganizationalStructure", this::structure);
        r.on("/app/enterprise/queryNoRelatedStaff", this::unassignedStaff);
        r.on("/app/enterprise/relatedStaff", this::relateStaff);
        r.on("/app/enterprise/userModifyOrganizeOrRole", this::reassign);
        r.on("/app/enterpriseOrganize/addEnterpriseOrganize", this::addDepartment);
        r.on("/app/enterpriseRole/findOrganizeRole", this::departmentRoles);
        r.on("/app/enterpriseRole/findOrganizeRoleList", this::roleTree);
        r.on("/app/enterpriseRole/addEnterpriseProjectRole", this::addRole);
        r.on("/app/enterpriseRole/updateOrganizeOrRole", this::renameDepartmentOrRole);
        r.on("/app/enterpriseRole/deleteOrganizeOrRole", this::deleteDepartmentOrRole);
        r.on("/app/enterpriseRole/updateEnterpriseOrProject", this::renameOrganisation);
        r.on("/app/enterpriseRole/deleteEnterpriseOrProject", this::deleteOrganisation);
        r.on("/app/userClock/findUserClockInfo", this::clockInfo);
        r.on("/app/userClock/addClock", this::addClock);
        r.on("/app/attendance/attendanceStatistics", this::statistics);
        r.on("/app/correctApply/pageApplyListByCondition", this::myApplications);
        r.on("/app/correctApply/pageApproveListByCondition", this::applicationsToApprove);
        r.under("/app/correctApply/getCorrectApplyInfo", req -> {
            JSONObject a = store.find("correctApplies", "id", req.tail);
            return a == null ? fail(6030, "申请不存在") : ok(a);
        });
        r.under("/app/correctApply/isAllowAudit", req -> {
            JSONObject a = store.find("correctApplies", "id", req.tail);
            return a != null && a.getIntValue("approveState") == 2 ? ok(null) : fail(6031, "该申请已处理");
        });
        r.on("/app/correctApply/auditApply", this::audit);
        r.on("/app/correctApply/revokeApply", this::revoke);
        r.on("/app/correctApply/getAuditCountData", this::auditCounts);
        r.on("/app/sysMsg/getMsgUnreadSign", this::unreadSign);
        r.on("/app/sysMsg/pageWorkbench", req -> messages(req, 1));
        r.on("/app/sysMsg/pagePersonnelApplication", req -> messages(req, 2));
    }

    // ---- users ----

    private JSONObject user(Req r) {
        return store.find("attUsers", "id", r.integer("userId"));
    }

    private JSONObject membership(Object userId, int type, Object objectId) {
        List<JSONObject> l = store.where("memberships", "userId", userId, "type", type, "objectId", objectId);
        return l.isEmpty() || objectId == null ? null : l.get(0);
    }

    private JSONObject loginTypeDTO(JSONObject u) {
        Integer type = u.getInteger("loginType");
        if (type == null) {
            return null;
        }
        JSONObject m = type == 3 ? null : membership(u.get("id"), type, u.get("objectId"));
        return obj("id", u.get("id"), "userId", u.get("id"), "loginType", type, "objectId", type == 3 ? null : u.get("objectId"),
                "sysRoleId", m == null ? 0 : m.getIntValue("sysRoleId"), "createTime", u.get("createTime"));
    }

    private JSONObject org(int type, Object id) {
        return id == null ? null : store.find(type == 1 ? "enterprises" : "projects", "id", id);
    }

    private JSONObject userInfo(JSONObject u) {
        JSONObject d = pick(u, "id", "loginMobile", "userName", "userSex", "userFace", "userIcon", "uuidCode");
        JSONObject dto = loginTypeDTO(u);
        d.put("userLoginTypeDTO", dto);
        int type = dto == null ? 0 : dto.getIntValue("loginType");
        d.put("enterpriseDTO", type == 1 ? org(1, u.get("objectId")) : null);
        d.put("projectDTO", type == 2 ? org(2, u.get("objectId")) : null);
        JSONObject m = type == 1 || type == 2 ? membership(u.get("id"), type, u.get("objectId")) : null;
        JSONObject role = m == null ? null : store.find("attRoles", "id", m.get("roleId"));
        d.put("roleName", role == null ? null : role.get("roleName"));
        d.put("qrCodeUrl", type == 1 || type == 2 ? "http://api.example/h5/invitation?type=" + type + "&objectId=" + u.get("objectId") + "&userId=" + u.get("id") : null);
        return d;
    }

    private Object login(Req r) {
        JSONObject u = store.findAttUser(r.str("loginMobile"));
        if (u == null) {
            return fail(6002, "账号不存在");
        }
        if (!Store.passwordMatches(u, r.str("loginPassword"))) {
            return fail(6003, "账号或密码错误");
        }
        if (u.getString("uuidCode") == null) {
            u.put("uuidCode", UUID.randomUUID().toString().replace("-", ""));
        }
        u.put("registrationId", r.str("registrationId"));
        JSONObject d = userInfo(u);
        JSONObject lists = lists(u.get("id"));
        d.put("userEnterpriseList", lists.get("userEnterpriseList"));
        d.put("userProjectList", lists.get("userProjectList"));
        d.put("sid", store.openSession(u.getString("id")));
        return ok(d);
    }

    private Object registerUser(Req r) {
        String phone = r.str("loginMobile");
        if (empty(phone) || empty(r.str("loginPassword"))) {
            return fail(6004, "手机号和密码不能为空");
        }
        if (store.findAttUser(phone) != null) {
            return fail(6006, "该手机号已注册");
        }
        if (!store.useVerified(phone) && !store.useSms(phone, r.str("smsCode"))) {
            return fail(6005, "请先验证手机号");
        }
        JSONObject u = obj("id", (int) store.nextId("attUsers", "id"), "loginMobile", phone,
                "passwordMd5", r.str("loginPassword"), "userName", phone, "userSex", 2, "userFace", null,
                "userIcon", null, "uuidCode", UUID.randomUUID().toString().replace("-", ""), "loginType", null,
                "objectId", null, "createTime", Store.now());
        store.table("attUsers").add(u);
        return ok(obj("id", u.get("id"), "loginMobile", phone));
    }

    private Object modifyUser(Req r) {
        JSONObject u = user(r);
        if (u == null) {
            return fail(6001, "用户不存在");
        }
        for (String f : new String[]{"userName", "userFace", "userIcon"}) {
            if (r.str(f) != null) {
                u.put(f, r.str(f));
            }
        }
        if (r.integer("userSex") != null && r.integer("userSex") > 0) {
            u.put("userSex", r.integer("userSex"));
        }
        Integer type = r.integer("loginType");
        JSONObject o = type == null || type == 3 ? null : org(type, r.integer("objectId"));
        if (o != null) {
            for (String f : new String[]{"companyFullName", "companyAbbreviation", "companyProfile", "industry",
                    "projectName", "projectProfile", "regionName", "detailedAddress"}) {
                if (r.str(f) != null && o.containsKey(f)) {
                    o.put(f, r.str(f));
                }
            }
            for (String f : new String[]{"provinceId", "cityId", "districtId"}) {
                if (r.lng(f) != null && r.lng(f) > 0) {
                    o.put(f, r.lng(f));
                }
            }
        }
        return ok(userInfo(u));
    }

    private Object smsCode(Req r) {
        String phone = r.str("loginMobile");
        if (empty(phone)) {
            return fail(6007, "手机号不能为空");
        }
        store.issueSms(phone);
        return ok(null);
    }

    private Object smsCheck(Req r) {
        String phone = r.str("loginMobile");
        if (!store.checkSms(phone, r.str("smsCode"))) {
            return fail(6008, "验证码错误");
        }
        store.markVerified(phone);
        return ok(null);
    }

    private Object resetPassword(Req r) {
        JSONObject u = store.findAttUser(r.str("loginMobile"));
        if (u == null) {
            return fail(6002, "账号不存在");
        }
        if (!store.useSms(r.str("loginMobile"), r.str("smsCode"))) {
            return fail(6008, "验证码错误");
        }
        u.put("passwordMd5", r.str("loginPassword"));
        u.remove("password");
        return ok(obj("id", u.get("id"), "loginMobile", u.get("loginMobile")));
    }

    // ---- organisations ----

    private JSONObject lists(Object userId) {
        JSONArray ents = new JSONArray();
        JSONArray projs = new JSONArray();
        for (JSONObject m : store.where("memberships", "userId", userId)) {
            JSONObject o = org(m.getIntValue("type"), m.get("objectId"));
            if (o == null) {
                continue;
            }
            if (m.getIntValue("type") == 1) {
                ents.add(obj("id", o.get("id"), "companyFullName", o.get("companyFullName")));
            } else {
                projs.add(obj("id", o.get("id"), "projectName", o.get("projectName")));
            }
        }
        return obj("userEnterpriseList", ents, "userProjectList", projs);
    }

    private Object addOrganisation(Req r) {
        JSONObject u = store.find("attUsers", "id", r.integer("createUserId"));
        if (u == null) {
            return fail(6001, "用户不存在");
        }
        int type = r.integer("selectType", 3);
        if (type == 3) {
            u.put("loginType", 3);
            u.put("objectId", null);
            return ok(null);
        }
        String table = type == 1 ? "enterprises" : "projects";
        String nameField = type == 1 ? "companyFullName" : "projectName";
        if (empty(r.str(nameField))) {
            return fail(6010, type == 1 ? "公司名称不能为空" : "项目名称不能为空");
        }
        if (store.find(table, nameField, r.str(nameField)) != null) {
            return fail(6011, "该名称已存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", (int) store.nextId(table, "id"));
        merge(o, r.p, "selectType");
        o.put("uatState", false);
        o.put("dissolve", false);
        o.put("createTime", Store.now());
        store.table(table).add(o);
        store.table("memberships").add(obj("userId", u.get("id"), "type", type, "objectId", o.get("id"),
                "organizeId", null, "roleId", null, "sysRoleId", 1));
        u.put("loginType", type);
        u.put("objectId", o.get("id"));
        return ok(obj("id", o.get("id")));
    }

    private Object switchOrganisation(Req r) {
        JSONObject u = user(r);
        if (u == null) {
            return fail(6001, "用户不存在");
        }
        Integer ent = r.integer("enterpriseId");
        Integer proj = r.integer("projectId");
        if (ent != null && ent > 0 && membership(u.get("id"), 1, ent) != null) {
            u.put("loginType", 1);
            u.put("objectId", ent);
        } else if (proj != null && proj > 0 && membership(u.get("id"), 2, proj) != null) {
            u.put("loginType", 2);
            u.put("objectId", proj);
        } else if ((ent != null && ent > 0) || (proj != null && proj > 0)) {
            return fail(6012, "您不在该组织中");
        } else {
            u.put("loginType", 3);
            u.put("objectId", null);
        }
        JSONObject info = userInfo(u);
        return ok(obj("enterpriseDTO", info.get("enterpriseDTO"), "projectDTO", info.get("projectDTO"),
                "userLoginTypeDTO", info.get("userLoginTypeDTO")));
    }

    private Object myOrganisations(Req r) {
        return ok(lists(r.integer("userId")));
    }

    private Object searchMyOrganisations(Req r) {
        int type = r.integer("type", 1);
        String kw = r.str("projectOrCompanyName");
        if (kw == null) {
            kw = r.str("keyword");
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : store.where("memberships", "userId", r.integer("userId"), "type", type)) {
            JSONObject o = org(type, m.get("objectId"));
            String name = o == null ? null : o.getString(type == 1 ? "companyFullName" : "projectName");
            if (name != null && (kw == null || name.contains(kw))) {
                out.add(obj("id", o.get("id"), "projectOrCompanyName", name));
            }
        }
        return ok(out);
    }

    private JSONObject person(JSONObject m) {
        JSONObject u = store.find("attUsers", "id", m.get("userId"));
        JSONObject role = store.find("attRoles", "id", m.get("roleId"));
        return obj("userId", m.get("userId"), "userName", u == null ? null : u.get("userName"),
                "mobile", u == null ? null : u.get("loginMobile"), "roleName", role == null ? null : role.get("roleName"));
    }

    private Object structure(Req r) {
        Integer ent = r.integer("enterpriseId");
        Integer proj = r.integer("projectId");
        JSONObject d = new JSONObject(true);
        if (ent != null && ent > 0) {
            JSONObject o = org(1, ent);
            if (o == null) {
                return fail(6013, "组织不存在");
            }
            d.put("enterpriseName", o.get("companyFullName"));
            JSONArray deps = new JSONArray();
            for (JSONObject dep : store.where("organizes", "enterpriseId", ent)) {
                JSONArray people = new JSONArray();
                for (JSONObject m : store.where("memberships", "type", 1, "objectId", ent, "organizeId", dep.get("id"))) {
                    people.add(person(m));
                }
                deps.add(obj("id", dep.get("id"), "enterpriseId", ent, "organizeName", dep.get("organizeName"),
                        "userBaseInfoList", people));
            }
            d.put("enterpriseOrganizeList", deps);
        } else {
            JSONObject o = org(2, proj);
            if (o == null) {
                return fail(6013, "组织不存在");
            }
            d.put("projectName", o.get("projectName"));
            JSONArray roles = new JSONArray();
            for (JSONObject role : store.where("attRoles", "projectId", proj)) {
                JSONArray people = new JSONArray();
                for (JSONObject m : store.where("memberships", "type", 2, "objectId", proj, "roleId", role.get("id"))) {
                    people.add(person(m));
                }
                roles.add(obj("id", role.get("id"), "roleName", role.get("roleName"), "userBaseInfoDTOList", people));
            }
            d.put("projectRoleList", roles);
        }
        return ok(d);
    }

    /** Departments and roles of the organisation; under each role the staff with no role yet. */
    private Object unassignedStaff(Req r) {
        Integer ent = r.integer("enterpriseId");
        Integer proj = r.integer("projectId");
        boolean company = ent != null && ent > 0;
        JSONArray free = new JSONArray();
        for (JSONObject m : store.where("memberships", "type", company ? 1 : 2, "objectId", company ? ent : proj)) {
            if (m.get("roleId") == null) {
                JSONObject p = person(m);
                free.add(obj("userId", p.get("userId"), "userName", p.get("userName")));
            }
        }
        JSONObject d = new JSONObject(true);
        if (company) {
            JSONArray deps = new JSONArray();
            for (JSONObject dep : store.where("organizes", "enterpriseId", ent)) {
                JSONArray roles = new JSONArray();
                for (JSONObject role : store.where("attRoles", "organizeId", dep.get("id"))) {
                    roles.add(obj("id", role.get("id"), "organizeId", dep.get("id"), "roleName", role.get("roleName"),
                            "userBaseInfoList", free));
                }
                deps.add(obj("id", dep.get("id"), "enterpriseId", ent, "organizeName", dep.get("organizeName"),
                        "enterpriseRoleList", roles));
            }
            d.put("enterpriseOrganizeList", deps);
        } else {
            JSONArray roles = new JSONArray();
            for (JSONObject role : store.where("attRoles", "projectId", proj)) {
                roles.add(obj("id", role.get("id"), "projectId", proj, "roleName", role.get("roleName"),
                        "userBaseInfoDTOList", free));
            }
            d.put("projectRoleList", roles);
        }
        return ok(d);
    }

    private Object assign(Object userId, Integer ent, Integer proj, Integer organizeId, Integer roleId) {
        boolean company = ent != null && ent > 0;
        JSONObject m = membership(userId, company ? 1 : 2, company ? ent : proj);
        if (m == null) {
            return fail(6014, "该员工不在本组织中");
        }
        if (roleId != null && store.find("attRoles", "id", roleId) == null) {
            return fail(6015, "角色不存在");
        }
        if (company) {
            m.put("organizeId", organizeId);
        }
        m.put("roleId", roleId);
        if (m.getIntValue("sysRoleId") == 0) {
            m.put("sysRoleId", 3);
        }
        return null;
    }

    private Object relateStaff(Req r) {
        JSONArray ids = r.p.getJSONArray("userIdList");
        if (ids == null || ids.isEmpty()) {
            return fail(6016, "请选择员工");
        }
        for (int i = 0; i < ids.size(); i++) {
            Object err = assign(ids.get(i), r.integer("enterpriseId"), r.integer("projectId"), r.integer("organizeId"),
                    r.integer("roleId"));
            if (err != null) {
                return err;
            }
        }
        return ok(null);
    }

    private Object reassign(Req r) {
        boolean company = r.integer("enterpriseId") != null && r.integer("enterpriseId") > 0;
        if (r.integer("roleId") == null || company && r.integer("organizeId") == null) {
            return fail(6032, company ? "请选择部门和角色" : "请选择角色");
        }
        Object err = assign(r.integer("userId"), r.integer("enterpriseId"), r.integer("projectId"),
                r.integer("organizeId"), r.integer("roleId"));
        return err != null ? err : ok(null);
    }

    private Object addDepartment(Req r) {
        Integer ent = r.integer("enterpriseId");
        if (org(1, ent) == null) {
            return fail(6013, "组织不存在");
        }
        String name = r.str("organizeName");
        if (empty(name)) {
            return fail(6017, "部门名称不能为空");
        }
        if (!store.where("organizes", "enterpriseId", ent, "organizeName", name).isEmpty()) {
            return fail(6018, "部门已存在");
        }
        store.table("organizes").add(obj("id", (int) store.nextId("organizes", "id"), "enterpriseId", ent,
                "organizeName", name));
        return ok(null);
    }

    private Object departmentRoles(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject role : store.where("attRoles", "organizeId", r.integer("organizeId"))) {
            out.add(obj("id", role.get("id"), "organizeId", role.get("organizeId"), "roleName", role.get("roleName"),
                    "check", out.isEmpty()));
        }
        return ok(out);
    }

    private Object roleTree(Req r) {
        Integer ent = r.integer("enterpriseId");
        Integer proj = r.integer("projectId");
        JSONObject d = new JSONObject(true);
        JSONArray deps = new JSONArray();
        if (ent != null && ent > 0) {
            for (JSONObject dep : store.where("organizes", "enterpriseId", ent)) {
                JSONArray roles = new JSONArray();
                for (JSONObject role : store.where("attRoles", "organizeId", dep.get("id"))) {
                    roles.add(obj("id", role.get("id"), "organizeId", dep.get("id"), "roleName", role.get("roleName")));
                }
                deps.add(obj("id", dep.get("id"), "enterpriseId", ent, "organizeName", dep.get("organizeName"),
                        "enterpriseRoleList", roles));
            }
        }
        JSONArray roles = new JSONArray();
        if (proj != null && proj > 0) {
            for (JSONObject role : store.where("attRoles", "projectId", proj)) {
                roles.add(obj("id", role.get("id"), "projectId", proj, "roleName", role.get("roleName")));
            }
        }
        d.put("enterpriseOrganizeList", deps);
        d.put("projectRoleList", roles);
        return ok(d);
    }

    private Object addRole(Req r) {
        String name = r.str("roleName");
        if (empty(name)) {
            return fail(6019, "角色名称不能为空");
        }
        Integer organizeId = r.integer("organizeId");
        Integer projectId = r.integer("projectId");
        if (organizeId != null && organizeId > 0) {
            if (store.find("organizes", "id", organizeId) == null) {
                return fail(6020, "部门不存在");
            }
            projectId = null;
        } else if (org(2, projectId) == null) {
            return fail(6013, "组织不存在");
        } else {
            organizeId = null;
        }
        if (!store.where("attRoles", "organizeId", organizeId, "projectId", projectId, "roleName", name).isEmpty()) {
            return fail(6021, "角色已存在");
        }
        store.table("attRoles").add(obj("id", (int) store.nextId("attRoles", "id"), "organizeId", organizeId,
                "projectId", projectId, "roleName", name));
        return ok(null);
    }

    private Object renameDepartmentOrRole(Req r) {
        boolean changed = false;
        JSONObject dep = store.find("organizes", "id", r.integer("organizeId"));
        if (dep != null && r.str("organizeName") != null) {
            dep.put("organizeName", r.str("organizeName"));
            changed = true;
        }
        JSONObject role = store.find("attRoles", "id", r.integer("roleId"));
        if (role != null && r.str("roleName") != null) {
            role.put("roleName", r.str("roleName"));
            changed = true;
        }
        return changed ? ok(null) : fail(6022, "没有可修改的部门或角色");
    }

    private Object deleteDepartmentOrRole(Req r) {
        int type = r.integer("deleteType", 2);
        if (type == 1) {
            JSONObject dep = store.find("organizes", "id", r.integer("organizeId"));
            if (dep == null) {
                return fail(6020, "部门不存在");
            }
            for (JSONObject role : store.where("attRoles", "organizeId", dep.get("id"))) {
                dropRole(role);
            }
            for (JSONObject m : store.where("memberships", "organizeId", dep.get("id"))) {
                m.put("organizeId", null);
            }
            store.remove("organizes", dep);
        } else {
            JSONObject role = store.find("attRoles", "id", r.integer("roleId"));
            if (role == null) {
                return fail(6015, "角色不存在");
            }
            dropRole(role);
        }
        return ok(null);
    }

    private void dropRole(JSONObject role) {
        for (JSONObject m : store.where("memberships", "roleId", role.get("id"))) {
            m.put("roleId", null);
        }
        store.remove("attRoles", role);
    }

    private Object renameOrganisation(Req r) {
        Integer ent = r.integer("enterpriseId");
        JSONObject o = ent != null && ent > 0 ? org(1, ent) : org(2, r.integer("projectId"));
        if (o == null) {
            return fail(6013, "组织不存在");
        }
        String name = ent != null && ent > 0 ? r.str("companyFullName") : r.str("projectName");
        if (empty(name)) {
            return fail(6010, "名称不能为空");
        }
        o.put(ent != null && ent > 0 ? "companyFullName" : "projectName", name);
        return ok(null);
    }

    private Object deleteOrganisation(Req r) {
        Integer ent = r.integer("enterpriseId");
        int type = ent != null && ent > 0 ? 1 : 2;
        Object id = type == 1 ? ent : r.integer("projectId");
        JSONObject o = org(type, id);
        if (o == null) {
            return fail(6013, "组织不存在");
        }
        JSONObject mine = membership(r.integer("userId"), type, id);
        if (mine == null || mine.getIntValue("sysRoleId") != 1) {
            return fail(6023, "只有创建者可以解散");
        }
        for (JSONObject m : store.where("memberships", "type", type, "objectId", id)) {
            store.remove("memberships", m);
        }
        for (JSONObject u : store.where("attUsers", "loginType", type, "objectId", id)) {
            u.put("loginType", 3);
            u.put("objectId", null);
        }
        store.remove(type == 1 ? "enterprises" : "projects", o);
        return ok(null);
    }

    // ---- clocking ----

    private JSONObject group(Integer ent, Integer proj) {
        if (ent != null && ent > 0) {
            List<JSONObject> l = store.where("attendanceGroups", "type", 1, "objectId", ent);
            return l.isEmpty() ? null : l.get(0);
        }
        if (proj != null && proj > 0) {
            List<JSONObject> l = store.where("attendanceGroups", "type", 2, "objectId", proj);
            return l.isEmpty() ? null : l.get(0);
        }
        return null;
    }

    private List<JSONObject> todaysRecords(Object userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.where("clockRecords", "userId", userId)) {
            if (String.valueOf(c.get("clockTime")).startsWith(Store.today())) {
                out.add(c);
            }
        }
        return out;
    }

    private Object clockInfo(Req r) {
        JSONObject g = group(r.integer("enterpriseId"), r.integer("projectId"));
        if (g == null) {
            return fail(6025, "您尚未加入考勤组");
        }
        JSONObject u = user(r);
        List<JSONObject> today = todaysRecords(r.integer("userId"));
        JSONArray schedule = new JSONArray();
        JSONArray times = new JSONArray();
        JSONArray sched = g.getJSONArray("scheduling") == null ? new JSONArray() : g.getJSONArray("scheduling");
        boolean opened = false; // isClock: the slot the next clock fills (the first one not yet clocked)
        for (int i = 0; i < sched.size(); i++) {
            JSONObject s = sched.getJSONObject(i);
            JSONObject done = null;
            for (JSONObject c : today) {
                if (Store.same(c.get("clockType"), s.get("clockType"))) {
                    done = c;
                }
            }
            JSONObject row = pick(s, "id", "clockType", "schedulingTime");
            row.put("schedulingId", g.get("id"));
            row.put("isClock", done == null && !opened);
            opened |= done == null;
            row.put("clockState", done == null ? 0 : done.getIntValue("clockState"));
            row.put("clockStateDesc", done == null ? null : done.get("clockStateDesc"));
            row.put("clockTime", done == null ? null : done.get("clockTime"));
            row.put("clockPosition", done == null ? null : done.get("clockPosition"));
            schedule.add(row);
            times.add(s.get("schedulingTime"));
        }
        JSONArray records = new JSONArray();
        for (JSONObject c : today) {
            records.add(pick(c, "clockPosition", "longitude", "latitude", "clockType", "clockTime"));
        }
        JSONObject info = pick(g, "id", "type", "objectId", "groupName", "schemeType", "dayStartTime", "clockRange", "face");
        info.put("using", true);
        JSONArray positions = g.getJSONArray("positions") == null ? new JSONArray() : g.getJSONArray("positions");
        JSONArray pos = new JSONArray();
        for (int i = 0; i < positions.size(); i++) {
            JSONObject p = pick(positions.getJSONObject(i), "id", "clockPosition", "longitude", "latitude");
            p.put("attendanceGroupId", g.get("id"));
            p.put("using", true);
            pos.add(p);
        }
        int dow = java.time.LocalDate.now().getDayOfWeek().getValue();
        JSONArray workdays = g.getJSONArray("workdays");
        boolean rest = workdays != null && !workdays.contains(dow);
        return ok(obj("attendanceGroupInfo", info, "attendanceGroupClockPositionList", pos, "isRestDay", rest,
                "schedulingClockFrequencyList", schedule, "userClockRecordList", records, "schedulingTimeList", times,
                "isEnteringFace", u != null && u.getString("userFace") != null));
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object addClock(Req r) {
        JSONObject u = user(r);
        if (u == null) {
            return fail(6001, "用户不存在");
        }
        Integer ent = r.integer("enterpriseId");
        Integer proj = r.integer("projectId");
        JSONObject g = group(ent, proj);
        if (g == null) {
            return fail(6025, "您尚未加入考勤组");
        }
        double lat = r.dbl("latitude") == null ? 0 : r.dbl("latitude");
        double lon = r.dbl("longitude") == null ? 0 : r.dbl("longitude");
        int kind = r.integer("clockMode", 1); // AddClockPBean: 1 in range, 2 outside (外出打卡)
        boolean inRange = false;
        JSONArray positions = g.getJSONArray("positions") == null ? new JSONArray() : g.getJSONArray("positions");
        for (int i = 0; i < positions.size(); i++) {
            JSONObject p = positions.getJSONObject(i);
            inRange |= distance(lat, lon, p.getDoubleValue("latitude"), p.getDoubleValue("longitude")) <= g.getIntValue("clockRange");
        }
        if (!inRange && kind != 2) {
            return fail(6026, "不在打卡范围");
        }
        List<JSONObject> today = todaysRecords(u.get("id"));
        JSONArray sched = g.getJSONArray("scheduling") == null ? new JSONArray() : g.getJSONArray("scheduling");
        JSONObject slot = null;
        for (int i = 0; i < sched.size() && slot == null; i++) {
            boolean done = false;
            for (JSONObject c : today) {
                done |= Store.same(c.get("clockType"), sched.getJSONObject(i).get("clockType"));
            }
            if (!done) {
                slot = sched.getJSONObject(i);
            }
        }
        String now = Store.now();
        // Without a (remaining) slot, the day's first clock is the on-duty one and later ones the off-duty one.
        int clockType = slot != null ? slot.getIntValue("clockType") : today.isEmpty() ? 1 : 2;
        int state = 1;
        String desc = "正常";
        if (slot != null && slot.getString("schedulingTime") != null) {
            String time = now.substring(11, 16);
            String planned = slot.getString("schedulingTime");
            if (clockType == 1 && time.compareTo(planned) > 0) {
                state = 2;
                desc = "迟到";
            } else if (clockType == 2 && time.compareTo(planned) < 0) {
                state = 3;
                desc = "早退";
            }
        }
        if (!inRange) {
            desc = "外出";
        }
        store.table("clockRecords").add(obj("id", store.nextId("clockRecords", "id"), "userId", u.get("id"),
                "type", g.get("type"), "objectId", g.get("objectId"), "clockType", clockType, "clockTime", now,
                "clockPosition", r.str("clockPosition") != null ? r.str("clockPosition") : r.str("address"),
                "longitude", lon, "latitude", lat, "clockState", state, "clockStateDesc", desc, "kind", kind,
                "remark", r.str("remark"), "imgUrlList", r.p.get("imgUrlList")));
        return ok(null);
    }

    private Object statistics(Req r) {
        String month = r.str("clockMonth");
        if (month == null) {
            month = r.str("month");
        }
        if (month == null) {
            month = Store.today().substring(0, 7);
        }
        Set<String> days = new HashSet<>();
        int late = 0;
        int early = 0;
        Integer ent = r.integer("enterpriseId");
        Integer proj = r.integer("projectId");
        JSONObject g = group(ent, proj);
        int perDay = g == null || g.getJSONArray("scheduling") == null ? 2 : g.getJSONArray("scheduling").size();
        java.util.Map<String, Integer> countByDay = new java.util.HashMap<>();
        for (JSONObject c : store.where("clockRecords", "userId", r.integer("userId"))) {
            String t = c.getString("clockTime");
            if (t == null || !t.startsWith(month)) {
                continue;
            }
            if (g != null && !(Store.same(c.get("type"), g.get("type")) && Store.same(c.get("objectId"), g.get("objectId")))) {
                continue;
            }
            String day = t.substring(0, 10);
            days.add(day);
            countByDay.merge(day, 1, Integer::sum);
            late += c.getIntValue("clockState") == 2 ? 1 : 0;
            early += c.getIntValue("clockState") == 3 ? 1 : 0;
        }
        int leakage = 0;
        for (int n : countByDay.values()) {
            leakage += Math.max(0, perDay - n);
        }
        return ok(obj("clockDays", days.size(), "lateCount", late, "leaveEarlyCount", early,
                "leakageClockCount", leakage, "absenteeismDays", 0));
    }

    // ---- correction applications and messages ----

    private Object myApplications(Req r) {
        List<JSONObject> l = store.where("correctApplies", "type", r.integer("type"), "objectId", r.integer("objectId"),
                "applicantId", r.integer("userId"), "approveState", r.integer("approveState"));
        return ok(obj("total", l.size(), "rows", array(l)));
    }

    private Object applicationsToApprove(Req r) {
        List<JSONObject> l = store.where("correctApplies", "type", r.integer("type"), "objectId", r.integer("objectId"));
        JSONArray rows = new JSONArray();
        for (Object a : Api.page(l, r.integer("pageNumber"), r.integer("pageSize"))) {
            JSONObject row = ((JSONObject) a).clone();
            row.put("state", row.get("correctState")); // the list's state is what the detail screen takes as correctState
            rows.add(row);
        }
        return ok(obj("total", l.size(), "rows", rows));
    }

    private Object audit(Req r) {
        JSONObject a = store.find("correctApplies", "id", r.integer("correctApplyId"));
        if (a == null) {
            return fail(6030, "申请不存在");
        }
        if (a.getIntValue("approveState") != 2) {
            return fail(6031, "该申请已处理");
        }
        JSONObject u = user(r);
        int state = r.integer("state", 0);
        a.put("approveState", state);
        a.put("approveName", u == null ? null : u.get("userName"));
        return ok(null);
    }

    private Object revoke(Req r) {
        Integer id = r.integer("correctApplyId");
        JSONObject a = store.find("correctApplies", "id", id == null ? r.integer("id") : id);
        if (a == null || !Store.same(a.get("applicantId"), r.integer("userId"))) {
            return fail(6030, "申请不存在");
        }
        store.remove("correctApplies", a);
        return ok(null);
    }

    private Object auditCounts(Req r) {
        int mine = store.where("correctApplies", "type", r.integer("type"), "objectId", r.integer("objectId"),
                "applicantId", r.integer("userId"), "approveState", 2).size();
        int toApprove = store.where("correctApplies", "type", r.integer("type"), "objectId", r.integer("objectId"),
                "approveState", 2).size();
        return ok(obj("applyCount", mine, "approveCount", toApprove));
    }

    private Object unreadSign(Req r) {
        JSONObject d = new JSONObject(true);
        String[][] kinds = {{"1", "WorkbenchMsg", "NewestNoReadWorkbenchContent"},
                {"2", "PersonnelApplyMsg", "NewestNoReadPersonnelApplyContent"}};
        for (String[] k : kinds) {
            List<JSONObject> unread = new ArrayList<>();
            for (JSONObject m : store.where("sysMsgs", "msgType", Integer.valueOf(k[0]), "type", r.integer("type"),
                    "objectId", r.integer("objectId"), "recipientId", r.integer("userId"))) {
                if (m.getIntValue("state") == 0) {
                    unread.add(m);
                }
            }
            d.put("is" + k[1], !unread.isEmpty());
            d.put(Character.toLowerCase(k[2].charAt(0)) + k[2].substring(1),
                    unread.isEmpty() ? null : unread.get(unread.size() - 1).get("content"));
        }
        JSONObject u = user(r);
        JSONObject m = u == null ? null : membership(u.get("id"), r.integer("type", 0), r.integer("objectId"));
        d.put("isPersonnelApply", m != null && m.getIntValue("sysRoleId") != 3);
        return ok(d);
    }

    private Object messages(Req r, int msgType) {
        List<JSONObject> l = store.where("sysMsgs", "msgType", msgType, "type", r.integer("type"),
                "objectId", r.integer("objectId"), "recipientId", r.integer("recipientId"));
        JSONArray rows = new JSONArray();
        for (Object m : Api.page(l, r.integer("pageNumber"), r.integer("pageSize"))) {
            rows.add(((JSONObject) m).clone());
        }
        for (JSONObject m : l) {
            m.put("state", 1);
        }
        return ok(obj("total", l.size(), "rows", rows));
    }
}

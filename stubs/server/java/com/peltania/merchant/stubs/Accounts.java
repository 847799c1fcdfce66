package com.peltania.merchant.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Merchant accounts: sign-up, login and sessions, profile, SMS codes, password reset and change,
 * member roles, member authentication info. Member status: 1 approved, 0 under review,
 * 2 rejected, 3 authentication info not yet submitted (what a fresh sign-up has).
 */
final class Accounts extends Area {

    Accounts(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("/bUser/login", this::login);
        r.on("/bUser/signUp", this::signUp);
        r.on("/bUser/findUserProfile", this::profile);
        r.on("/bUser/updateUserProfile", this::updateProfile);
        r.on("/bUser/addUserAuthInfo", this::addAuthImages);
        r.on("/bUser/findBelongsMemberList", this::belongsMembers);
        r.on("/m/logout", this::logout);
        r.on("/sms/vcode", this::smsCode);
        r.on("/sms/vcode/check", this::smsCheck);
        r.on("/m/reset/pwd", this::resetPassword);
        r.on("/m/user/pwd/modify", this::changePassword);
        r.under("/role/findListForAppAndSite", this::roles);
        for (String kind : new String[]{"Design", "Measure", "Cost", "Supervisor", "Market", "Construction"}) {
            r.on("/memberAuthInfo/find" + kind + "AuthInfo", this::findAuthInfo);
        }
        for (String kind : new String[]{"Designer", "Measure", "Cost", "Supervisor", "MarketMember", "Construction"}) {
            r.on("/userAuthInfo/submit" + kind + "Auth", this::submitAuthInfo);
        }
    }

    private Object login(Req r) {
        String account = r.str("loginAccount");
        JSONObject m = store.findMember(account);
        if (m == null) {
            return fail(10001, "账号不存在");
        }
        if (!Store.passwordMatches(m, r.str("loginPwd"))) {
            return fail(10002, "账号或密码错误");
        }
        if (r.integer("isDefault", 0) == 1 && m.getString("reloginMessage") != null) {
            // An automatic login after the account was signed in elsewhere: the app asks to log in again.
            String message = m.getString("reloginMessage");
            m.remove("reloginMessage");
            return fail(20025, message);
        }
        if (r.str("registrationId") != null) {
            m.put("registrationId", r.str("registrationId"));
        }
        String sid = store.openSession(m.getString("userId"));
        JSONObject d = pick(m, "loginAccount", "userId", "userName", "userStatus", "hasReceiveOrderPrivilege",
                "registerRoleTypeId", "constructionMemberType");
        d.put("sid", sid);
        d.put("roleList", roleIds(m));
        return ok(d);
    }

    private static JSONArray roleIds(JSONObject m) {
        JSONArray ids = new JSONArray();
        JSONArray roles = m.getJSONArray("roleList");
        if (roles != null) {
            for (int i = 0; i < roles.size(); i++) {
                ids.add(roles.getJSONObject(i).get("id"));
            }
        }
        return ids;
    }

    private Object signUp(Req r) {
        String account = r.str("loginAccount");
        if (empty(account) || empty(r.str("loginPwd"))) {
            return fail(10003, "手机号和密码不能为空");
        }
        if (!store.useSms(account, r.str("smsCode"))) {
            return fail(10004, "验证码错误");
        }
        JSONObject known = store.findMember(account);
        if (known != null) {
            // The phone passed its SMS check: the role screens read the member to offer its login or its auth info.
            JSONObject answer = fail(10005, "该手机号已注册");
            answer.put("data", registered(known));
            return answer;
        }
        JSONObject role = store.find("roles", "id", r.str("roleId"));
        JSONObject m = new JSONObject(true);
        m.put("userId", String.valueOf(store.nextId("members", "userId")));
        m.put("loginAccount", account);
        m.put("passwordMd5", r.str("loginPwd"));
        m.put("userName", account);
        m.put("mobile", account);
        m.put("userStatus", 3);
        m.put("userAuthStatus", 3);
        m.put("hasReceiveOrderPrivilege", false);
        Integer roleType = r.integer("registerRoleTypeId");
        if (roleType == null && role != null) {
            roleType = role.getInteger("roleTypeId");
        }
        m.put("registerRoleTypeId", roleType == null ? 0 : roleType);
        m.put("constructionMemberType", 0);
        JSONArray roles = new JSONArray();
        if (role != null) {
            roles.add(obj("id", role.get("id"), "roleName", role.get("roleName")));
        }
        m.put("roleList", roles);
        store.table("members").add(m);
        return ok(registered(m));
    }

    /** A sign-up's answer (NewRegisterBean.data) for a member, with a fresh session. */
    private JSONObject registered(JSONObject m) {
        JSONObject d = pick(m, "loginAccount", "userId", "userStatus", "userAuthStatus", "registerRoleTypeId",
                "constructionMemberType");
        d.put("sid", store.openSession(m.getString("userId")));
        d.put("phone", m.get("loginAccount"));
        d.put("roleList", roleIds(m));
        d.put("shopIdList", new JSONArray());
        return d;
    }

    static JSONObject profileOf(JSONObject m) {
        JSONObject d = pick(m, "userId", "userName", "myImgUrl", "companyName", "qrCodeUrl", "mobile", "position",
                "profilePhotoUrl", "phone", "companyAddress", "companySite", "email", "englishName", "detail",
                "roleList");
        if (d.get("phone") == null) {
            d.put("phone", m.get("loginAccount"));
        }
        return d;
    }

    private Object profile(Req r) {
        JSONObject m = member(r);
        return m == null ? fail(10006, "用户不存在") : ok(profileOf(m));
    }

    private Object updateProfile(Req r) {
        JSONObject m = member(r);
        if (m == null) {
            return fail(10006, "用户不存在");
        }
        merge(m, r.p, "userId", "loginAccount", "password", "passwordMd5", "userStatus", "roleList");
        return ok(profileOf(m));
    }

    private Object addAuthImages(Req r) {
        JSONObject m = member(r);
        if (m == null) {
            return fail(10006, "用户不存在");
        }
        JSONObject info = m.getJSONObject("authInfo");
        if (info == null) {
            info = new JSONObject(true);
            m.put("authInfo", info);
        }
        merge(info, r.p, "userId");
        if (r.str("myImgUrl") != null) {
            m.put("myImgUrl", r.str("myImgUrl"));
        }
        m.put("userStatus", 0);
        m.put("userAuthStatus", 0);
        return ok(null);
    }

    private Object findAuthInfo(Req r) {
        JSONObject m = member(r);
        if (m == null) {
            return fail(10006, "用户不存在");
        }
        JSONObject info = m.getJSONObject("authInfo");
        return ok(info == null ? new JSONObject() : info);
    }

    private Object submitAuthInfo(Req r) {
        JSONObject m = member(r);
        if (m == null) {
            return fail(10006, "用户不存在");
        }
        // A re-submit from the update screens leaves out what they show but do not send (the area): kept.
        JSONObject info = m.getJSONObject("authInfo") == null ? new JSONObject(true) : m.getJSONObject("authInfo");
        merge(info, r.p);
        if (r.integer("constructionMemberType") != null) {
            nestConstruction(info);
        }
        m.put("authInfo", info);
        if (r.str("userName") != null) {
            m.put("userName", r.str("userName"));
        }
        if (r.integer("registerRoleTypeId") != null) {
            m.put("registerRoleTypeId", r.integer("registerRoleTypeId"));
        }
        if (r.integer("constructionMemberType") != null) {
            m.put("constructionMemberType", r.integer("constructionMemberType"));
        }
        m.put("userStatus", 0);
        m.put("userAuthStatus", 0);
        return ok(null);
    }

    /**
     * A construction team's info is sent flat (CompanyRegisterPBean) but read back in parts
     * (ConstrucationInformationBean): company profile, docking person, licences, foreman, crafts, roster by craft.
     */
    private void nestConstruction(JSONObject info) {
        info.put("userCompanyProfileDto", pick(info, "companyName", "corporateLegalEntity", "companyAddress",
                "companyPhone", "establishTime", "companyEmile", "companyWebsite", "registeredCapital",
                "acceptableBusinessScale", "managerCount", "cooperationExperience"));
        info.put("companyDockingInfoDto", pick(info, "userName", "contactNumber", "emileAddress", "idCardNo",
                "currentPosition"));
        info.put("companyQualificationDto", pick(info, "businessLicenseUrl", "organizationCertificateUrl",
                "qualificationCertificateUrl"));
        info.put("foremanInfoDto", pick(info, "foremanName", "foremanPhone", "idCardNo", "censusRegister", "workYears",
                "deployCount", "cooperationExperience"));
        info.put("foremanDatumDto", pick(info, "accountStatementUrl", "residencePermitUrl"));
        JSONArray crafts = store.object("dictionary").getJSONArray("CraftDuty");
        JSONArray chosen = info.getJSONArray("craftIdList");
        JSONArray foremanCrafts = new JSONArray();
        JSONArray duties = new JSONArray();
        JSONArray people = info.getJSONArray("labourPersonDtoList");
        for (int i = 0; i < crafts.size(); i++) {
            JSONObject c = crafts.getJSONObject(i);
            if (chosen != null && chosen.contains(c.getInteger("id"))) {
                foremanCrafts.add(obj("craftId", c.get("id"), "craftDesc", c.get("dictName"), "isContain", true));
            }
            JSONArray list = new JSONArray();
            for (int j = 0; people != null && j < people.size(); j++) {
                if (c.getInteger("id").equals(people.getJSONObject(j).getInteger("positionCraftId"))) {
                    list.add(people.getJSONObject(j));
                }
            }
            duties.add(obj("id", c.get("id"), "desc", c.get("dictName"), "labourPersonDtoList", list));
        }
        info.put("foremanCraftDtoList", foremanCrafts);
        info.put("craftDutyDTOList", duties);
    }

    private Object belongsMembers(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject m : store.where("members", "memberType", r.integer("userType"))) {
            out.add(obj("id", m.get("userId"), "name", m.get("userName"), "userStatus", m.getIntValue("userStatus")));
        }
        return ok(out);
    }

    private Object logout(Req r) {
        String sid = r.str("sid");
        if (sid != null) {
            store.closeSession(sid);
        } else if (r.str("userId") != null) {
            store.closeSessionsOf(r.str("userId"));
        }
        return ok(null);
    }

    private Object smsCode(Req r) {
        String phone = r.str("phone");
        if (empty(phone)) {
            return fail(10007, "手机号不能为空");
        }
        store.issueSms(phone);
        return ok(null);
    }

    private Object smsCheck(Req r) {
        String phone = r.str("phone");
        String code = r.str("smsCode") != null ? r.str("smsCode") : r.str("vcode") != null ? r.str("vcode") : r.str("code");
        return store.checkSms(phone, code) ? ok(null) : fail(10004, "验证码错误");
    }

    private Object resetPassword(Req r) {
        String account = r.str("account");
        JSONObject m = store.findMember(account);
        if (m == null) {
            return fail(10001, "账号不存在");
        }
        if (!store.useSms(account, r.str("vcode"))) {
            return fail(10004, "验证码错误");
        }
        m.put("passwordMd5", r.str("newPwd"));
        m.remove("password");
        store.closeSessionsOf(m.getString("userId"));
        return ok(null);
    }

    private Object changePassword(Req r) {
        JSONObject m = member(r);
        if (m == null) {
            return fail(10006, "用户不存在");
        }
        if (!Store.passwordMatches(m, r.str("oldPwd"))) {
            return fail(10002, "原密码错误");
        }
        m.put("passwordMd5", r.str("newPwd"));
        m.remove("password");
        return ok(null);
    }

    private Object roles(Req r) {
        List<JSONObject> roles = store.where("roles");
        return ok(array(roles));
    }
}

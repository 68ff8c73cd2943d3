/*
 * Holds one member-card record as a flat set of String properties, each read and written only
 * through a plain getter and setter that performs no validation, conversion or derivation. It
 * extends ClientBean and overrides that type's accessors for cid, member_id, member_level,
 * member_type, balance, state, user_id, in_time, id, content, stattime, endtime, cname and name.
 * Code holding only a ClientBean reference therefore reads and writes the fields declared here.
 * Amounts, points, times and ids are all kept as text, and any property never set stays null.
 */
package com.tordazo.bean.client;

/**
 * Each field keeps whatever String was last passed to its setter, null included, and the matching
 * getter returns that same reference unchanged.
 */
public class MemberBean extends ClientBean {

    /**
     * Kept apart from cid, id, rid and p_id; each of these has its own accessor pair, and setting
     * one never changes another.
     */
    private String mid;
//客户id
    private String cid;
//        卡类型
    private String card_type;
//        卡号
    private String card_no;
//       会员号
    private String member_id;
    /**
     * Returned by getMember_pwd exactly as it was passed to setMember_pwd; nothing in this class
     * transforms it.
     */
    private String member_pwd;
//        会员级别
    private String member_level;
//        会员类型
    private String member_type;
//        可用余额
    private String balance;
//         可消费
    private String consumable;
//          押金
    private String deposit;
//        会员状态
    private String state;
//       入会时间
    private String member_time;
//           卡有效时间
    private String member_etime;
//          当期积分
    private String now_points;
//           会员历史积分
    private String member_his;
//          会员升级线积分
    private String member_dis;
//        创建人Id
    private String member_userid;
//          会员卡所在区域
    private String member_berid;
//             操作人
    private String user_id;
//             操作时间
    private String in_time;
//       id
    private String id;
//         更新人
    private String people_user_id;
//         更新时间、
    private String people_time;
//  更新人杭号
    private String people;
//     备注
    private String other;
//  创建人id
    private String memberuserid;
//     会费
    private String price;
//    掌柜成功订单客户名德
    private String orderuser;
//    会费起始时间
    private String pricetime;
//   接待内容
    private String content;
//  会员
    private String stattime;
    /**
     * Paired with stattime: both are overrides of ClientBean accessors, unlike stime and etime
     * below, which exist only on this class.
     */
    private String endtime;
//  桌台 
    private String stime;
    /**
     * Separate from member_etime and endtime, so a caller that fills one of these end-time fields
     * does not see the value through the others.
     */
    private String etime;
//客户名称
    private String cname;
    private String name;
    /**
     * Distinct from val, declared further down; the two names have separate accessor pairs and
     * never share a value.
     */
    private String value;
    private String member_staut;
    private String work_staut;
    private String rid;
    /**
     * This and the result fields that follow are plain text holders; no method here relates
     * curr_money to balance or to the consume amounts.
     */
    private String curr_money;
   private String result_time;
   private String r_type;
  private String result;
  private String consume_money;
  /**
   * A different field from consume_money above: setConsume_money and setConsumemoney write
   * separate values, so a reader must use the same spelling the writer used.
   */
  private String consumemoney;
  private  String consumepoints;
  private String consume_type;
  /**
   * Stored only as text; this class attaches no meaning to its content and never applies it to
   * consumemoney.
   */
  private String consumemoney_sign;
  private String consume_id;
  private String order_id;
//积分规则
  private String points;
  /**
   * Has its own accessors, getVal and setVal, separate from getValue and setValue.
   */
  private String val;
private String p_id;
  private String linear_range;
  private String linear_online;
  private String notes;
  /**
   * oldlevel and newlevel are independent of member_level; changing either one leaves
   * getMember_level unchanged.
   */
  private String oldlevel;
  private  String newlevel;
  /**
   * The last field, read through getTimes at the end of the class; like every other property here
   * it is null until set.
   */
  private String times;

    public String getLinear_range() {
        return linear_range;
    }

    public void setLinear_range(String linear_range) {
        this.linear_range = linear_range;
    }

    public String getLinear_online() {
        return linear_online;
    }

    public void setLinear_online(String linear_online) {
        this.linear_online = linear_online;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Because this overrides ClientBean's accessor, calls made through a ClientBean reference also
     * return the cid field declared in this class.
     */
    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    /**
     * Override of the ClientBean accessor, so every caller, whatever reference type it holds, gets
     * the member_id stored here and not card_no or mid.
     */
    @Override
    public String getMember_id() {
        return member_id;
    }

    @Override
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * Returns the stored string as is, or null if setMember_pwd was never called.
     */
    public String getMember_pwd() {
        return member_pwd;
    }

    public void setMember_pwd(String member_pwd) {
        this.member_pwd = member_pwd;
    }

    /**
     * Returns the current level field only; oldlevel and newlevel have their own getters and are
     * not consulted.
     */
    @Override
    public String getMember_level() {
        return member_level;
    }

    @Override
    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    @Override
    public String getMember_type() {
        return member_type;
    }

    @Override
    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    /**
     * Balance is text, so a caller doing arithmetic must parse it, and an unset balance comes back
     * as null rather than zero.
     */
    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returns state, which is separate from member_staut and work_staut; the three are never kept
     * in step by this class.
     */
    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

    public String getMember_time() {
        return member_time;
    }

    public void setMember_time(String member_time) {
        this.member_time = member_time;
    }

    public String getMember_etime() {
        return member_etime;
    }

    public void setMember_etime(String member_etime) {
        this.member_etime = member_etime;
    }

    /**
     * now_points, member_his and member_dis are read independently; no getter here sums or
     * compares them.
     */
    public String getNow_points() {
        return now_points;
    }

    public void setNow_points(String now_points) {
        this.now_points = now_points;
    }

    public String getMember_his() {
        return member_his;
    }

    public void setMember_his(String member_his) {
        this.member_his = member_his;
    }

    public String getMember_dis() {
        return member_dis;
    }

    public void setMember_dis(String member_dis) {
        this.member_dis = member_dis;
    }

    public String getMember_userid() {
        return member_userid;
    }

    public void setMember_userid(String member_userid) {
        this.member_userid = member_userid;
    }

    public String getMember_berid() {
        return member_berid;
    }

    public void setMember_berid(String member_berid) {
        this.member_berid = member_berid;
    }

    @Override
    public String getUser_id() {
        return user_id;
    }

    @Override
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getIn_time() {
        return in_time;
    }

    @Override
    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    /**
     * Override of ClientBean's getId, returning this class's id field; mid, rid and p_id are other
     * fields with their own getters.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getPeople_user_id() {
        return people_user_id;
    }

    public void setPeople_user_id(String people_user_id) {
        this.people_user_id = people_user_id;
    }

    public String getPeople_time() {
        return people_time;
    }

    public void setPeople_time(String people_time) {
        this.people_time = people_time;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getMemberuserid() {
        return memberuserid;
    }

    public void setMemberuserid(String memberuserid) {
        this.memberuserid = memberuserid;
    }

    /**
     * Price is kept as text, in the same way as balance and the consume amounts.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderuser() {
        return orderuser;
    }

    public void setOrderuser(String orderuser) {
        this.orderuser = orderuser;
    }

    public String getPricetime() {
        return pricetime;
    }

    public void setPricetime(String pricetime) {
        this.pricetime = pricetime;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Pairs with getEndtime; both are overrides, so a ClientBean-typed caller reads the fields
     * declared in this class.
     */
    @Override
    public String getStattime() {
        return stattime;
    }

    @Override
    public void setStattime(String stattime) {
        this.stattime = stattime;
    }

    @Override
    public String getEndtime() {
        return endtime;
    }

    @Override
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * stime and etime are exposed only here, not through ClientBean, so code typed as ClientBean
     * cannot reach them.
     */
    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    /**
     * Returns cname, which is separate from name; getName is also an override and returns its own
     * field.
     */
    @Override
    public String getCname() {
        return cname;
    }

    @Override
    public void setCname(String cname) {
        this.cname = cname;
    }

    /**
     * Neither consumable nor deposit feeds into getBalance; each getter returns only its own
     * field.
     */
    public String getConsumable() {
        return consumable;
    }

    public void setConsumable(String consumable) {
        this.consumable = consumable;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns value, which is unrelated to val; for example, after setVal with one string,
     * getValue still returns null unless setValue was called.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMember_staut() {
        return member_staut;
    }

    public void setMember_staut(String member_staut) {
        this.member_staut = member_staut;
    }

    public String getWork_staut() {
        return work_staut;
    }

    public void setWork_staut(String work_staut) {
        this.work_staut = work_staut;
    }

    /**
     * Returns result; result_time and r_type are set and read through their own accessors.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

 

    public String getCurr_money() {
        return curr_money;
    }

    public void setCurr_money(String curr_money) {
        this.curr_money = curr_money;
    }

    public String getResult_time() {
        return result_time;
    }

    public void setResult_time(String result_time) {
        this.result_time = result_time;
    }

    public String getR_type() {
        return r_type;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Reads the underscored field; a value stored with setConsumemoney is not returned here.
     */
    public String getConsume_money() {
        return consume_money;
    }

    public void setConsume_money(String consume_money) {
        this.consume_money = consume_money;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Reads the unseparated field; it is the counterpart of setConsumemoney, not of
     * setConsume_money.
     */
    public String getConsumemoney() {
        return consumemoney;
    }

    public void setConsumemoney(String consumemoney) {
        this.consumemoney = consumemoney;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getConsumepoints() {
        return consumepoints;
    }

    public void setConsumepoints(String consumepoints) {
        this.consumepoints = consumepoints;
    }

    public String getConsume_type() {
        return consume_type;
    }

    public void setConsume_type(String consume_type) {
        this.consume_type = consume_type;
    }

    /**
     * Returns the stored text only; this class never uses it to adjust any amount.
     */
    public String getConsumemoney_sign() {
        return consumemoney_sign;
    }

    public void setConsumemoney_sign(String consumemoney_sign) {
        this.consumemoney_sign = consumemoney_sign;
    }

    public String getConsume_id() {
        return consume_id;
    }

    public void setConsume_id(String consume_id) {
        this.consume_id = consume_id;
    }

    /**
     * Like getNewlevel below, this reads a field that setMember_level never writes.
     */
    public String getOldlevel() {
        return oldlevel;
    }

    public void setOldlevel(String oldlevel) {
        this.oldlevel = oldlevel;
    }

    public String getNewlevel() {
        return newlevel;
    }

    public void setNewlevel(String newlevel) {
        this.newlevel = newlevel;
    }

    /**
     * The last accessor pair; like every getter here it returns null until its setter has been
     * called.
     */
    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }




    
    

}

/*
 * Extends ProductBean with a flat set of private String fields, each reached only through its own
 * public getter and setter, so one object carries ProductBean's data plus the price, channel,
 * competitor, user and search values below. Nothing here parses, validates or links fields:
 * amounts, quantities, times and ids are all kept as text, a field reads null until its setter
 * runs, and a setter overwrites whatever was stored before. Under JavaBeans naming the property
 * names come from the accessor names, so getPri_tid exposes "pri_tid" and getPro_saleMode exposes
 * "pro_saleMode"; renaming an accessor renames the property any reflective caller sees.
 */
package com.tordazo.bean.product;

public class ProductPriceBean extends ProductBean
{
  /**
   * Ids are Strings, so they compare as text: "007" and "7" are different values here even though
   * they would be equal as numbers.
   */
  private String pri_tid;
  private String pri_productid;
  private String pri_bystages;
  private String pri_market;
  private String pri_wholesale;
  /**
   * The max/min pairs are independent fields with no ordering check, so setting pri_minretail to
   * "50" and pri_maxretail to "20" stores both unchanged.
   */
  private String pri_maxretail;
  private String pri_minretail;
  private String pri_maxwholesale;
  private String pri_minwholesale;
  /**
   * channel, channel_pice and channel_mark each hold a single String, so one bean carries one
   * channel entry; several channels need several beans.
   */
  private String channel;
  private String channel_pice;
  private String channel_mark;
  /**
   * The property derived from this field's accessors is "chnanel_id", spelled exactly as the
   * field, so lookups by property name must use that spelling and not "channel_id".
   */
  private String chnanel_id;
  private String compet_id;
//竞争对手
  private String competitors;
  /**
   * comp_product, comp_price and comp_mark, like compet_id above, hold one competitor entry per
   * bean.
   */
  private String comp_product;
  private String comp_price;
  private String comp_mark;
  /**
   * userid and username are not kept in step; setting one leaves the other as it was.
   */
  private String userid;
  /**
   * ctime is free text with no format imposed, so any date layout a caller sets comes back
   * unchanged.
   */
  private String ctime;
  private String username;
  /**
   * The pri_ fields from here down each carry one price as text; none is computed from another, so
   * updating pri_market leaves all of them untouched.
   */
  private String pri_tiptop;
  private String pri_lowest;
  private String pri_chuanhuo;
  private String pri_stock;
  private String pri_taobao;
  private String pri_xingye;
  private String pri_zhongxin;
  private String pri_jianshe;
  private String pri_xindan;
  private String pri_jingdong;
  private String pri_paopao;
  private String pri_taipingyang;
  private String pri_taobaob2c;
  private String pri_taobaoc2c;
  /**
   * pro_saleMode keeps its inner capital in the property name, unlike the all-lowercase names
   * around it.
   */
  private String pro_saleMode;
  private String pro_quantity;
  /**
   * The path is stored as given; the bean never checks that it exists or is well formed.
   */
  private String pro_filepath;
  private String pro_recomm;
  /**
   * pri_wholesale1 and pri_market1 are separate from pri_wholesale and pri_market; setting one of
   * a pair never changes the other.
   */
  private String pri_wholesale1;
  private String pri_market1;
  /**
   * searchQ is stored like any other field, with no trimming or escaping.
   */
  private String searchQ;
  private String pro_agren;

  /**
   * Like the other getters here, returns the stored reference directly, or null if the setter has
   * not been called.
   */
  public String getPro_agren()
  {
    return this.pro_agren;
  }

  public void setPro_agren(String pro_agren)
  {
    this.pro_agren = pro_agren;
  }

  public String getPro_recomm()
  {
    return this.pro_recomm;
  }

  public void setPro_recomm(String pro_recomm)
  {
    this.pro_recomm = pro_recomm;
  }

  public String getPro_saleMode()
  {
    return this.pro_saleMode;
  }

  public void setPro_saleMode(String pro_saleMode)
  {
    this.pro_saleMode = pro_saleMode;
  }

  public String getPri_tid()
  {
    return this.pri_tid;
  }

  public void setPri_tid(String pri_tid)
  {
    this.pri_tid = pri_tid;
  }

  public String getPri_productid()
  {
    return this.pri_productid;
  }

  public void setPri_productid(String pri_productid)
  {
    this.pri_productid = pri_productid;
  }

  public String getPri_bystages()
  {
    return this.pri_bystages;
  }

  public void setPri_bystages(String pri_bystages)
  {
    this.pri_bystages = pri_bystages;
  }

  public String getPri_market()
  {
    return this.pri_market;
  }

  public void setPri_market(String pri_market)
  {
    this.pri_market = pri_market;
  }

  public String getPri_tiptop()
  {
    return this.pri_tiptop;
  }

  public void setPri_tiptop(String pri_tiptop)
  {
    this.pri_tiptop = pri_tiptop;
  }

  public String getPri_lowest()
  {
    return this.pri_lowest;
  }

  public void setPri_lowest(String pri_lowest)
  {
    this.pri_lowest = pri_lowest;
  }

  public String getPri_chuanhuo()
  {
    return this.pri_chuanhuo;
  }

  public void setPri_chuanhuo(String pri_chuanhuo)
  {
    this.pri_chuanhuo = pri_chuanhuo;
  }

  public String getPri_stock()
  {
    return this.pri_stock;
  }

  public void setPri_stock(String pri_stock)
  {
    this.pri_stock = pri_stock;
  }

  public String getPri_taobao()
  {
    return this.pri_taobao;
  }

  public void setPri_taobao(String pri_taobao)
  {
    this.pri_taobao = pri_taobao;
  }

  public String getPri_xingye()
  {
    return this.pri_xingye;
  }

  public void setPri_xingye(String pri_xingye)
  {
    this.pri_xingye = pri_xingye;
  }

  public String getPri_zhongxin()
  {
    return this.pri_zhongxin;
  }

  public void setPri_zhongxin(String pri_zhongxin)
  {
    this.pri_zhongxin = pri_zhongxin;
  }

  public String getPri_jianshe()
  {
    return this.pri_jianshe;
  }

  public void setPri_jianshe(String pri_jianshe)
  {
    this.pri_jianshe = pri_jianshe;
  }

  public String getPri_xindan()
  {
    return this.pri_xindan;
  }

  public void setPri_xindan(String pri_xindan)
  {
    this.pri_xindan = pri_xindan;
  }

  public String getPri_jingdong()
  {
    return this.pri_jingdong;
  }

  public void setPri_jingdong(String pri_jingdong)
  {
    this.pri_jingdong = pri_jingdong;
  }

  public String getPri_paopao()
  {
    return this.pri_paopao;
  }

  public void setPri_paopao(String pri_paopao)
  {
    this.pri_paopao = pri_paopao;
  }

  public String getPri_taipingyang()
  {
    return this.pri_taipingyang;
  }

  public void setPri_taipingyang(String pri_taipingyang)
  {
    this.pri_taipingyang = pri_taipingyang;
  }

  public String getPri_taobaob2c()
  {
    return this.pri_taobaob2c;
  }

  public void setPri_taobaob2c(String pri_taobaob2c)
  {
    this.pri_taobaob2c = pri_taobaob2c;
  }

  public String getPri_taobaoc2c()
  {
    return this.pri_taobaoc2c;
  }

  public void setPri_taobaoc2c(String pri_taobaoc2c)
  {
    this.pri_taobaoc2c = pri_taobaoc2c;
  }

  public String getPro_quantity()
  {
    return this.pro_quantity;
  }

  public void setPro_quantity(String pro_quantity)
  {
    this.pro_quantity = pro_quantity;
  }

  public String getPro_filepath()
  {
    return this.pro_filepath;
  }

  public void setPro_filepath(String pro_filepath)
  {
    this.pro_filepath = pro_filepath;
  }

  public String getPri_wholesale()
  {
    return this.pri_wholesale;
  }

  public void setPri_wholesale(String pri_wholesale)
  {
    this.pri_wholesale = pri_wholesale;
  }

  public String getPri_maxretail() {
    return this.pri_maxretail;
  }

  public void setPri_maxretail(String pri_maxretail) {
    this.pri_maxretail = pri_maxretail;
  }

  public String getPri_minretail() {
    return this.pri_minretail;
  }

  public void setPri_minretail(String pri_minretail) {
    this.pri_minretail = pri_minretail;
  }

  public String getPri_maxwholesale() {
    return this.pri_maxwholesale;
  }

  public void setPri_maxwholesale(String pri_maxwholesale) {
    this.pri_maxwholesale = pri_maxwholesale;
  }

  public String getPri_minwholesale() {
    return this.pri_minwholesale;
  }

  public void setPri_minwholesale(String pri_minwholesale) {
    this.pri_minwholesale = pri_minwholesale;
  }
  public String getChannel() {
    return this.channel;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public String getChannel_pice() {
    return this.channel_pice;
  }

  public void setChannel_pice(String channel_pice) {
    this.channel_pice = channel_pice;
  }

  public String getChannel_mark() {
    return this.channel_mark;
  }

  public void setChannel_mark(String channel_mark) {
    this.channel_mark = channel_mark;
  }

  public String getCompetitors() {
    return this.competitors;
  }

  public void setCompetitors(String competitors) {
    this.competitors = competitors;
  }

  public String getComp_product() {
    return this.comp_product;
  }

  public void setComp_product(String comp_product) {
    this.comp_product = comp_product;
  }

  public String getComp_price() {
    return this.comp_price;
  }

  public void setComp_price(String comp_price) {
    this.comp_price = comp_price;
  }

  public String getComp_mark() {
    return this.comp_mark;
  }

  public void setComp_mark(String comp_mark) {
    this.comp_mark = comp_mark;
  }

  public String getChnanel_id() {
    return this.chnanel_id;
  }

  /**
   * Accepts null, which clears a previously stored id.
   */
  public void setChnanel_id(String chnanel_id) {
    this.chnanel_id = chnanel_id;
  }

  public String getCompet_id() {
    return this.compet_id;
  }

  public void setCompet_id(String compet_id) {
    this.compet_id = compet_id;
  }

  public String getUserid() {
    return this.userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public String getCtime() {
    return this.ctime;
  }

  public void setCtime(String ctime) {
    this.ctime = ctime;
  }

  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Returns only the "1" field; callers wanting the base wholesale value must call
   * getPri_wholesale.
   */
  public String getPri_wholesale1()
  {
    return this.pri_wholesale1;
  }

  public void setPri_wholesale1(String pri_wholesale1)
  {
    this.pri_wholesale1 = pri_wholesale1;
  }

  public String getPri_market1()
  {
    return this.pri_market1;
  }

  public void setPri_market1(String pri_market1)
  {
    this.pri_market1 = pri_market1;
  }

  public String getSearchQ()
  {
    return this.searchQ;
  }

  /**
   * Null or empty text is stored as-is; no default search value is substituted.
   */
  public void setSearchQ(String searchQ)
  {
    this.searchQ = searchQ;
  }
}

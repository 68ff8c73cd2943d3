/*
 * A standalone mutable holder of private String fields with a getter and setter for each, carrying
 * one set of ids, state, times, names, counts and amounts. Nothing is calculated: productSum,
 * productmoney and cart_money are not derived from productcount and pro_unitprice, so setting
 * productcount to "3" and pro_unitprice to "10" leaves productSum null until setProductSum is
 * called with whatever total the caller computes.
 */
package com.tordazo.bean.product;

public class ShoppingCartBean
{
  private String id;
  private String pro_tid;
  private String client_id;
  private String cart_state;
  /**
   * sh_time and over_time are free text; the bean does not check their format or that one precedes
   * the other.
   */
  private String sh_time;
  private String over_time;
  private String create_user;
  private String cart_money;
  private String pro_name;
  private String productcount;
  private String productmoney;
  private String productSum;
  private String pro_unitprice;
  /**
   * Unrelated to the field of the same name in ProductPriceBean; copying a value between the two
   * beans is left to the caller.
   */
  private String pri_market;
  private String pro_shoppedCount;

  public String getPro_unitprice()
  {
    return this.pro_unitprice;
  }

  public void setPro_unitprice(String pro_unitprice)
  {
    this.pro_unitprice = pro_unitprice;
  }

  public String getPri_market() {
    return this.pri_market;
  }

  public void setPri_market(String pri_market) {
    this.pri_market = pri_market;
  }

  public String getPro_shoppedCount()
  {
    return this.pro_shoppedCount;
  }

  public void setPro_shoppedCount(String pro_shoppedCount)
  {
    this.pro_shoppedCount = pro_shoppedCount;
  }

  /**
   * id and pro_tid are distinct properties; setting one leaves the other unchanged.
   */
  public String getId()
  {
    return this.id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getPro_tid()
  {
    return this.pro_tid;
  }

  public void setPro_tid(String pro_tid)
  {
    this.pro_tid = pro_tid;
  }

  public String getClient_id()
  {
    return this.client_id;
  }

  public void setClient_id(String client_id)
  {
    this.client_id = client_id;
  }

  public String getCart_state()
  {
    return this.cart_state;
  }

  public void setCart_state(String cart_state)
  {
    this.cart_state = cart_state;
  }

  public String getSh_time()
  {
    return this.sh_time;
  }

  public void setSh_time(String sh_time)
  {
    this.sh_time = sh_time;
  }

  public String getOver_time()
  {
    return this.over_time;
  }

  public void setOver_time(String over_time)
  {
    this.over_time = over_time;
  }

  public String getCreate_user()
  {
    return this.create_user;
  }

  public void setCreate_user(String create_user)
  {
    this.create_user = create_user;
  }

  public String getCart_money()
  {
    return this.cart_money;
  }

  public void setCart_money(String cart_money)
  {
    this.cart_money = cart_money;
  }

  public String getPro_name()
  {
    return this.pro_name;
  }

  public void setPro_name(String pro_name)
  {
    this.pro_name = pro_name;
  }

  public String getProductcount()
  {
    return this.productcount;
  }

  public void setProductcount(String productcount)
  {
    this.productcount = productcount;
  }

  public String getProductmoney()
  {
    return this.productmoney;
  }

  public void setProductmoney(String productmoney)
  {
    this.productmoney = productmoney;
  }

  public String getProductSum()
  {
    return this.productSum;
  }

  public void setProductSum(String productSum)
  {
    this.productSum = productSum;
  }
}

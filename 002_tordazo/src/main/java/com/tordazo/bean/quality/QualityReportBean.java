/*
 * A standalone mutable holder of private String fields with one getter and setter per field,
 * carrying ids, people, times and counts for one record. The counts are text with no arithmetic
 * tying them together: setting ordernum to "8" and unordernum to "2" does not make qualitynum
 * "10", and each stays null until its own setter runs.
 */
package com.tordazo.bean.quality;

public class QualityReportBean
{
  private String id;
  private String number;
  private String userid;
  private String aid;
  private String emp_id;
  private String qualityer;
  private String qualitytime;
  private String calltime;
  /**
   * stattime and endtime are kept as given, with no format or ordering check, so an endtime
   * earlier than stattime is stored unchanged.
   */
  private String stattime;
  private String endtime;
  private String xid;
  /**
   * Counts are Strings, so comparing them as text misorders them: "10".compareTo("9") is negative
   * although 10 is larger.
   */
  private String qualitynum;
  private String ordernum;
  private String unordernum;
  private String appealnum;
  private String appealordernum;

  public String getAid()
  {
    return this.aid;
  }

  public void setAid(String aid)
  {
    this.aid = aid;
  }

  public String getId()
  {
    return this.id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getQualitytime()
  {
    return this.qualitytime;
  }

  public void setQualitytime(String qualitytime)
  {
    this.qualitytime = qualitytime;
  }

  public String getNumber()
  {
    return this.number;
  }

  public void setNumber(String number)
  {
    this.number = number;
  }

  public String getQualityer()
  {
    return this.qualityer;
  }

  public void setQualityer(String qualityer)
  {
    this.qualityer = qualityer;
  }

  public String getUserid()
  {
    return this.userid;
  }

  public void setUserid(String userid)
  {
    this.userid = userid;
  }

  public String getEmp_id()
  {
    return this.emp_id;
  }

  /**
   * The parameter is named empId, but the property name taken from the accessor names stays
   * "emp_id".
   */
  public void setEmp_id(String empId)
  {
    this.emp_id = empId;
  }

  public String getCalltime()
  {
    return this.calltime;
  }

  public void setCalltime(String calltime)
  {
    this.calltime = calltime;
  }

  public String getStattime()
  {
    return this.stattime;
  }

  public void setStattime(String stattime)
  {
    this.stattime = stattime;
  }

  public String getEndtime()
  {
    return this.endtime;
  }

  public void setEndtime(String endtime)
  {
    this.endtime = endtime;
  }

  public String getXid()
  {
    return this.xid;
  }

  public void setXid(String xid)
  {
    this.xid = xid;
  }

  public String getQualitynum()
  {
    return this.qualitynum;
  }

  public void setQualitynum(String qualitynum)
  {
    this.qualitynum = qualitynum;
  }

  public String getOrdernum()
  {
    return this.ordernum;
  }

  public void setOrdernum(String ordernum)
  {
    this.ordernum = ordernum;
  }

  public String getUnordernum()
  {
    return this.unordernum;
  }

  public void setUnordernum(String unordernum)
  {
    this.unordernum = unordernum;
  }

  public String getAppealnum()
  {
    return this.appealnum;
  }

  public void setAppealnum(String appealnum)
  {
    this.appealnum = appealnum;
  }

  public String getAppealordernum()
  {
    return this.appealordernum;
  }

  public void setAppealordernum(String appealordernum)
  {
    this.appealordernum = appealordernum;
  }
}

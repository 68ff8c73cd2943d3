/*
 * Represents one row of the z_log customer activity log: who acted on which customer, when, with
 * which numeric operation type and content. The six-argument constructor builds a new entry
 * stamped with the current time. The no-argument constructor leaves every field at its default, to
 * be filled through setters. The nested enum maps ltype to a display label, and getTypename
 * recomputes that label from ltype on every call.
 */
package com.tordazo.bean.zshare;

import java.util.Date;

public class ZLogBean {
	
    private int id; // 编号    
    private String cid;   	//   客户编号  
    private String cname; //      客户名称 
    private String uid; //      ID 
    private String uname;  //  操作人
    private String name;
    
    private Date ltime; // 操作时间
    /**
     * Values match the ids in typeEnum; a bean made by the no-argument constructor holds 0 here,
     * which has no constant, so getTypename returns null until this is set.
     */
    private int ltype; // 操作类型       
    private String content;
    private String typename; //  类型名称
    private String real_name;
    private String yuyuetime;//预约时间
    
    private String showtime; //操作时间拼接字符串
    private String yyday; //获取日期0 1 2 3 4 5 6 格式
    private String colorday;//获取日期拼接div
    private String callrecord; //通话记录结果
    /**
     * This String code is separate from ltype and is not checked against typeEnum, and its
     * numbering differs: 3 here means modify product, while ltype 3 labels an assignment (分配).
     */
    private String y_type; // 新增 1 修改 2 修改产品 3 编辑联系计划 4 删除 5 放入回收站 6
    private String theircompany; //分割用户姓名和客户归属人 
    private String orderid; //订单表id 
    private String pid; //产品表Id
    
    
    
    
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * Reads the static tableName declared further down; Java allows this forward use inside a
	 * method body, so field order does not matter here.
	 */
	public static String getTableName() {
        return tableName;
    }

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getTheircompany() {
		return theircompany;
	}

	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}

	public String getY_type() {
		return y_type;
	}

	public void setY_type(String y_type) {
		this.y_type = y_type;
	}

	public String getCallrecord() {
		return callrecord;
	}

	public void setCallrecord(String callrecord) {
		this.callrecord = callrecord;
	}

	public String getYyday() {
		return yyday;
	}

	public void setYyday(String yyday) {
		this.yyday = yyday;
	}

	public String getColorday() {
		return colorday;
	}

	public void setColorday(String colorday) {
		this.colorday = colorday;
	}

	public String getShowtime() {
		return showtime;
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getTypename() {
		// Replaces whatever setTypename stored with the label for the current ltype on each call,
		// so a value set directly is never returned. For example, ltype 7 yields 联系记录, and an
		// ltype with no constant yields null.
		this.typename = typeEnum.getText(this.ltype);
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}


	/**
	 * Defines ids 1 to 14 and 16 to 28, with no 15, and declares type16 before type11; getText
	 * matches by id, so declaration order does not affect lookups.
	 */
	public enum typeEnum{
		type1(1,"新增"),
		type2(2,"修改"),
		type3(3,"分配"),
		type4(4,"调整"),
		type5(5,"共享"),
		type6(6,"放弃"),
		type7(7,"联系记录"),
		type8(8,"工单"),
		type9(9,"订单"),
		type10(10,"问卷"),
		type16(16,"备注"),
		type11(11,"邮件"),
		type12(12,"短信"),
		type13(13,"电话"),
		type14(14,"QQ"),
		type17(17,"删除"),
		type18(18,"申请"),
		type19(19,"星标"), 
		type20(20,"预约"),
		type21(21,"商机提醒"),
		type22(22,"合同提醒"),
		type23(23,"修改客户周期"),
		type24(24,"修改销售状态"),
		type25(25,"转移"),
		type26(26,"关注"),
		type27(27,"报价"),
		type28(28,"收款");
		private int id;
		private String text;
		
		private typeEnum(int id, String text){
			this.id = id;
			this.text = text;
		}

		/**
		* 通过id获取文本
		* @param id
		* @return
		**/
		public static String getText(int id){
			// Scans values() in declaration order, building a fresh array each call, and returns
			// the text of the first constant whose id matches. If none matches, as for 0 or 15, it
			// returns null.
			for(typeEnum te:values())
				if(te.getId()==id)
					return te.getText();
			return null;
		}

		public int getId() {
			return id;
		}

		public String getText() {
			return text;
		}

		
	}
   
    public static final String tableName = "z_log";
    public ZLogBean() {
    }
    /**
     * Fills only the customer, operator, type and content of the entry; id and all display fields
     * stay at their defaults (0 or null).
     */
    public ZLogBean(String cid, String cname, String uid, String uname,
            int ltype, String content) {
        this.cid = cid;
        this.cname = cname;
        this.uid = uid;
        this.uname = uname;
        // Stamps the entry with the moment the object is built, so a caller that constructs it
        // early gets that earlier time, not any later one.
        this.ltime = new Date();
        this.ltype = ltype;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public Date getLtime() {
        return ltime;
    }

    public void setLtime(Date ltime) {
        this.ltime = ltime;
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    
    public String getYuyuetime() {
		return yuyuetime;
	}
	public void setYuyuetime(String yuyuetime) {
		this.yuyuetime = yuyuetime;
	}
}

/*
 * Holds one order-status record: ids, policy details, business state, bank and purchase time as
 * Strings, plus an int count. Its accessors only assign and return. There are two constructors: an
 * empty one, and one that fills only order_id and creator.
 */
package com.tordazo.bean.telesales.saletask;

/**
 * @Description: 订单状态Bean
 */
public class OOSBean {
	private String order_id;
	private String customer_id;
	private String creator;
	/**
	 * The only int field; an unset count is 0 rather than null.
	 */
	private int count;
	private String yw_state_id;
	private String policy_id;
	private String policy_depict;
	private String policy_time;
	private String yw_state;
	private String pro_id;
	/**
	 * customer_id and client_id are separate fields; the bean never copies one into the other.
	 */
	private String client_id;
	private String bank;
	private String buytime;//购买时间
	
	
	
	
	
	/**
	 * This explicit no-argument constructor is needed because declaring the two-argument one below
	 * removes the compiler's default, and bean tooling that instantiates by reflection needs a
	 * no-argument form.
	 */
	public OOSBean() {
		
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Sets only order_id and creator; every other String stays null and count stays 0, while
	 * super() just runs Object's constructor.
	 */
	public OOSBean(String order_id, String creator) {
		super();
		this.order_id = order_id;
		this.creator = creator;
	}

	public String getPolicy_depict() {
		return policy_depict;
	}

	public void setPolicy_depict(String policy_depict) {
		this.policy_depict = policy_depict;
	}

	public String getPolicy_id() {
		return policy_id;
	}

	public void setPolicy_id(String policy_id) {
		this.policy_id = policy_id;
	}

	public String getPolicy_time() {
		return policy_time;
	}

	public void setPolicy_time(String policy_time) {
		this.policy_time = policy_time;
	}

	public String getYw_state_id() {
		return yw_state_id;
	}

	public void setYw_state_id(String yw_state_id) {
		this.yw_state_id = yw_state_id;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getYw_state() {
		return yw_state;
	}

	public void setYw_state(String yw_state) {
		this.yw_state = yw_state;
	}
	
	
	
	
}

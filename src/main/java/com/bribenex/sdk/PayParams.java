/*
 * Mutable holder for one order, filled through setters and read by the channel's pay and by the
 * pay report. It checks nothing, so a string field that was never set stays null and a numeric one
 * stays 0.
 */
package com.bribenex.sdk;

/**
 * An order that the game hands to the channel's pay.
 */
public class PayParams {

	/**
	 * No unit is applied here; the value is passed on exactly as given.
	 */
	private int price;
	private int buyNum;
	private String productId;
	private String productName;
	/**
	 * Kept as text and sent unchanged, unlike the numeric fields.
	 */
	private String exchangeRate;
	/**
	 * The id the channel's pay call receives and the pay report carries.
	 */
	private String orderId;
	private String serverId;
	private String serverName;
	private String roleId;
	/**
	 * Stored as a number and sent to the pay report as decimal text.
	 */
	private int roleLevel;
	private String roleName;
	private int vipLevel;
	/**
	 * Free text passed to the pay report unchanged; it is not sent with the channel's pay call.
	 */
	private String extension;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}

package com.neusoft.mals.ui.uifc.action;

/**
 * 统一所有action的命名方式和接口，模块action需要实现此接口定义的方法.
 * 
 */
public interface ActionTest {
	/**
	 * 用于列表页面,进行数据的反馈
	 */
	public String list();

	/**
	 * Like every method here, it returns the result name to forward to.
	 */
	public String beforeAdd();

	/**
	 * 用于用户进行增加操作 以form表单为基础 新增数据
	 */
	public String add();

	public String beforeEdit();

	/**
	 * 修改对象的信息
	 */
	public String edit();

	/**
	 * 根据PK 信息删除数据库中具有唯一标识的对象
	 */
	public String delete();

	/**
	 * 需要查询的数据信息的具体页面的显示
	 */
	public String detail();
}

/*
 * Carries one batch entry, an operation string plus a statement name and its parameter object,
 * passed as a list to updateBatchData.
 */
package com.neusoft.mals.ui.domain.batch;

public class BatchVO {
	private String operate;
	private Object obj;
	private String statement;

	/**
	 * Arguments come in the order operate, statement, obj, which differs from the field order.
	 */
	public BatchVO(String operate,String statement,Object obj) {
		super();
		this.operate = operate;
		this.obj = obj;
		this.statement=statement;
	}
	
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public String getOperate() {
		return operate;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}
	

}

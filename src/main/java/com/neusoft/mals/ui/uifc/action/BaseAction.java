/*
 * Base Struts 2 action for other actions to extend. It adds extra result codes and shortcuts to
 * the current servlet request, session and context. It also has thin wrappers that run named
 * statements through a Service and rethrow failures, and string helpers for date and time formats,
 * mobile-number checks and comma trimming. setOprationLog fills the operationInfo and event fields
 * from a localized message, and getters expose them. getUserCode returns a fixed user only when
 * isTest is set, otherwise null.
 */
package com.neusoft.mals.ui.uifc.action;

import com.neusoft.mals.ui.service.Service;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsStatics;

/**
 * 所有模块的Action都要继承此类. ui Action继承此类
 *
 */
public class BaseAction extends ActionSupport{
	private static final long serialVersionUID = -7129810120956001849L;

	// Action return code
	public static final String CANCEL = "cancel";

	public static final String NEXT = "next";
	 
	public static final String NO_PERMISSION = "no_permission"; 

	/**
	 * Created per instance from the runtime class, so log lines name the concrete subclass.
	 */
	protected final transient Log log = LogFactory.getLog(getClass());

	/**
	 * Public, and also set by setOprationLog or setEvent; getEvent and getOperationEvent both
	 * return it.
	 */
	public String event;
	
	// operationInfo 用于操作日志用
	public String operationInfo;

	protected String PRODUCT_ID;
	
	protected String TEMPLATE_ID;
	
	protected String INSTANCE_ID;
	
	protected String VASP_ID;

	// 是否为test数据
	protected boolean isTest = false;

	protected String excelFileName;

	/**
	 * Cancel method.
	 */
	public String cancel() {
		// nothing to do here
		return CANCEL;
	}

	/**
	 * Action run if permission required is denied
	 * 
	 * @return String Represents status.
	 */
	public String noPermission() {
		return NO_PERMISSION;
	}

	/**
	 * Stores msg as an attribute of the current request, visible only for the rest of that
	 * request.
	 */
	private void setLogInRequest(String key, String msg) {
		HttpServletRequest request = ServletActionContext.getRequest();
		request.setAttribute(key, msg);
	}

	/**
	 * 获取Session
	 * 
	 * @return return the HttpSession's Object
	 */
	public HttpSession getSession() {
		// The no-argument getSession creates a session when the request has none.
		return getRequest().getSession();
	}

	/**
	 * 获取Request
	 * 
	 * @return return the HttpRequest's Object
	 */
	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public ServletContext getServletContext() {
		ActionContext context = ActionContext.getContext();
		// Reads the servlet context from the Struts action context map under the SERVLET_CONTEXT
		// key.
		return (ServletContext) context.get(StrutsStatics.SERVLET_CONTEXT);
	}

	/**
	 * 检查数据是否存在
	 * 
	 * @param service
	 *            Service对象
	 * @param ibatisStatementId
	 *            statement名称
	 * @param object
	 *            检查对象
	 * @return 是否存在
	 */
	public boolean checkDataIsExist(Service service, String ibatisStatementId,
			Object object) throws Exception {
		// Any non-null result counts as existing; a failing lookup is logged at info level and
		// rethrown rather than treated as absent.
		boolean rv = false;
		Object obj = null;
		try {
			obj = service.getObject(ibatisStatementId, object);
		} catch (Exception e) {
			log.info("checkDataIsExist is error" + e);
			throw e;
		}
		if (obj != null) {
			rv = true;
		}
		return rv;
	}

	/**
	 * 数据正常处理
	 * 
	 * @param service
	 *            Service对象
	 * @param ibatisStatementId
	 *            statement名称
	 * @param object
	 *            数据对象
	 * @return 查询结果列表
	 */
	public List postProcessor(Service service, String ibatisStatementId,
			Object object) throws Exception {
		List<Object> list = new ArrayList<Object>();
		try {
			// The empty list is only a placeholder that the service result replaces, so a null
			// result is returned as null; failures are logged and rethrown.
			list = service.getObjects(ibatisStatementId, object);
		} catch (Exception e) {
			log.info("postProcessor is error" + e);
			throw e;
		}
		return list;

	}

	/**
	 * 获取事件列表
	 * 
	 * @param service
	 *            Service对象
	 * @param ibatisStatementId
	 *            statement名称
	 * @param object
	 *            数据对象
	 * @return 查询结果列表
	 */
	public List postGetEventList(Service service, String ibatisStatementId,Object object) throws Exception {
	    List<Object> list = new ArrayList<Object>();
	    try{
		// Same as postProcessor but rethrows failures without logging them.
		list = service.getObjects(ibatisStatementId,object);
	    }catch(Exception e){
		throw e;
	    }
	    return list;
	}
	
	@Override
	public String getText(String aTextName) {

		String rv = aTextName;
		try {
			// A lookup that throws an Exception yields the key itself instead of propagating.
			rv = super.getText(aTextName);
		} catch (Exception e) {
			// missing key: fall back to the key itself
		}

		return rv;
	}

	/**
	 * save value to request
	 * 
	 * @param name
	 * @param value
	 */
	public void setValueToReq(String name, String value) {
		ServletActionContext.getRequest().setAttribute(name, value);
	}
	
	/**
	 * get string from request
	 * @param name
	 * @return
	 */
	public String getValueFromReq(String name) {
		String value = null;
		// Returns the attribute's toString, or null when the attribute is absent.
		Object obj = ServletActionContext.getRequest().getAttribute(name);
		if(obj != null) {
			value = obj.toString();
		}
		
		return value;
	}

	public void exportWord(List exportList, List normalList, String tableTitle) {

	}

	public String changeJavaDate2DB(String javaString) {
		// Strips spaces, colons and hyphens, turning yyyy-MM-dd HH:mm:ss into yyyyMMddHHmmss; null
		// passes through.
		String rv = javaString;
		if (rv != null) {
			rv = rv.replaceAll(" ", "");
			rv = rv.replaceAll(":", "");
			rv = rv.replaceAll("-", "");
		}
		return rv;
	}

	public String changeDBDate2Java(String dbString) throws ParseException {
		String rv = dbString;
		// Only a 14-character value is reformatted from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss;
		// null or other lengths return unchanged, and unparseable 14-character input throws
		// ParseException.
		if (rv != null && rv.length() == 14) {
			SimpleDateFormat dbFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat javaFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			rv = javaFormat.format(dbFormat.parse(rv));
		}
		return rv;
	}

	public String changeJavaTime2DB(String javaTime) {
		// Same stripping as changeJavaDate2DB, so HH:mm:ss becomes HHmmss.
		String rv = javaTime;
		if (rv != null) {
			rv = rv.replaceAll(" ", "");
			rv = rv.replaceAll(":", "");
			rv = rv.replaceAll("-", "");
		}
		return rv;
	}

	public String changeDBTime2Java(String dbString) throws ParseException {
		String rv = dbString;
		// Only a 6-character value is reformatted from HHmmss to HH:mm:ss; other input returns
		// unchanged.
		if (dbString != null && dbString.length() == 6) {
			SimpleDateFormat dbFormat = new SimpleDateFormat("HHmmss");
			SimpleDateFormat javaFormat = new SimpleDateFormat("HH:mm:ss");
			rv = javaFormat.format(dbFormat.parse(rv));
		}
		return rv;
	}

	public boolean checkMobileNumber(String number) {
		// Accepts exactly 11 digits starting with 1 whose next two digits are 34–39, 47, 50–52,
		// 57–59, 82, 87 or 88; a null number throws NullPointerException.
		if (!number.matches("^[1](([3][4-9])|([5][012789])|([4][7])|([8][278]))\\d{8}$")) {
			return false;
		}
		return true;
	}

	public boolean checkMobileNumber(String number, String split) {
		// split is a regular expression, so separators such as '|' or '.' need escaping; an empty
		// number yields one empty element, which fails the check.
		String[] msisdnArr = number.split(split);
		if (msisdnArr != null && msisdnArr.length > 0) {
			for (int i = 0 ; i < msisdnArr.length ; i ++) {
				String msisdn = msisdnArr[i];
				if ( !msisdn.matches("^[1](([3][4-9])|([5][012789])|([4][7])|([8][278]))\\d{8}$")) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	public String trimBothSide(String src) {
		// Trims, converts full-width commas to ASCII commas, then drops one leading and one
		// trailing comma: ' ，a,b， ' becomes 'a,b', while ',,a' only becomes ',a'.
		String rv = src;
		if (rv != null) {
			rv = rv.trim();
			rv = rv.replace("，", ",");
			rv = rv.replaceAll("^,", "");
			rv = rv.replaceAll(",$", "");
		}
		return rv;
	}

	public String getExcelFileName() {
		return excelFileName;
	}

	public void setExcelFileName(String excelFileName) {
		this.excelFileName = excelFileName;
	}

	public void setOprationLog(String info, String eventInfo) {
		String userCode = getUserCode();
		// Fills {0} with the user code and {1} with info; outside test mode the code is null and
		// MessageFormat prints it as 'null'.
		operationInfo = MessageFormat.format(getText("operation.info"),
												userCode,
												info);
		event = eventInfo;
	}

	public String getUserCode() {
		// Only test mode supplies a user code; otherwise callers get null.
		if(isTest){
			return "admin";
		}
		return null;
	}


	public boolean isTest() {
		return isTest; 
	}

	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	public String getOperationEvent() {
		return event;
	}

	public String getOperationInfo() {
		return operationInfo;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCTID) {
		PRODUCT_ID = pRODUCTID;
	}
	
	public String getTEMPLATE_ID() {
		return TEMPLATE_ID;
	}

	public String getINSTANCE_ID() {
		return INSTANCE_ID;
	}

	public void setINSTANCE_ID(String iNSTANCEID) {
		INSTANCE_ID = iNSTANCEID;
	}

	public void setTEMPLATE_ID(String tEMPLATEID) {
		TEMPLATE_ID = tEMPLATEID;
	}

	public String getVASP_ID() {
		return VASP_ID;
	}

	public void setVASP_ID(String vASPID) {
		VASP_ID = vASPID;
	}
	
	/**
	 * 根据主域名获取该主域名下相应的用户名
	 * @param userName 要处理的用户名格式
	 * @param domainName 主域
	 * @return 更新相应主域之后的用户名
	 */
	private String getUserNameByDomainName(String userName, String domainName) {
		// Parses userName as domain:user pairs separated by ';'. For example, 'a:x;b:y' with
		// domain 'b' gives 'y'. With no matching domain, the whole input is returned unchanged.
		String retUserName = "";
		
		String[] userRefers = null;
		// A ';' at position 0 is not treated as a separator, so the input stays one entry, and an
		// entry whose ':' is at position 0 is skipped.
		if (userName.indexOf(";") > 0) {
			userRefers = userName.split(";");
		} else {
			userRefers = new String[]{userName};
		}
		
		for (int i = 0; i < userRefers.length; i++) {
			String refer = userRefers[i];
			
			if (refer.indexOf(":") > 0) {
				String[] domainAndUser = refer.split(":");
				String dName = domainAndUser[0];
				String dUser = domainAndUser[1];
				if (dName.equals(domainName)) {
					retUserName = dUser;
					break;
				}
			}
		}
		
		if ("".equals(retUserName)) {
			retUserName = userName;
		}
		
		return retUserName;
	}
	
}

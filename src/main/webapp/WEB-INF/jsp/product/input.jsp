<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<body>
<s:actionerror/>
<s:form action="%{PRODUCT_ID == null ? 'product_add' : 'product_edit'}">
	<s:if test="PRODUCT_ID != null"><s:hidden name="PRODUCT_ID"/></s:if>
	<s:textfield name="product.productId" label="PRODUCT_ID" readonly="%{PRODUCT_ID != null}"/>
	<s:textfield name="product.vaspId" label="VASP_ID"/>
	<s:textfield name="product.productName" label="PRODUCT_NAME"/>
	<s:submit/>
</s:form>
<s:a action="product_cancel">cancel</s:a>
</body>
</html>

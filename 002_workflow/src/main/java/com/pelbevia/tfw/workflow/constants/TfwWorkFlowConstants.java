/*
 * Fixed key strings for executor user, organization, group, business primary key, form-editable
 * flag and node type.
 */
package com.pelbevia.tfw.workflow.constants;

public interface TfwWorkFlowConstants {

    /**
     * userId.
     */
    String EXECUTOR = "executor";

    /**
     * org.
     */
    String EXECUTOR_ORG_ID = "executorOrgId";

    String EXECUTOR_GROUP = "executorGroup";

    /**
     * 业务的主键定义.
     */
    String BIZ_PRIMARY_KEY = "bizKeyId";

    String IS_EDITDATA = "form_editable";

    String NODE_TYPE = "nodetype";

}

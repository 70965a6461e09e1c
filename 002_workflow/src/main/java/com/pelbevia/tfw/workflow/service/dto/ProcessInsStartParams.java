/*
 * Input for starting a process instance: user, organization, group, definition key, business key
 * and variables. It is built with Lombok's builder or setters, and it offers two checks on the
 * three required fields.
 */
package com.pelbevia.tfw.workflow.service.dto;

import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.backend.core.helper.StringHelper;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProcessInsStartParams {

    /**
     * 用户ID.
     */
    private String userId;

    /**
     * 组织ID.
     */
    private String orgId;


    /**
     * 组ID.
     */
    private String groupId;


    /**
     * 流程定义Key.
     */
    private String processDefinitionKey;

    /**
     * 业务Id.
     */
    private String bizKey;

    /**
     * 变量.
     */
    private Map<String, Object> variables;

    /**
     * True when userId, processDefinitionKey or bizKey is blank. The fields orgId, groupId and
     * variables are never checked, so they may be null.
     */
    public boolean checkMiss() {
        if (StringHelper.isBlank(this.userId)) {
            return true;
        }
        if (StringHelper.isBlank(this.processDefinitionKey)) {
            return true;
        }
        return StringHelper.isBlank(this.bizKey);
    }

    /**
     * Lists the names of the blank required fields, in the fixed order userId,
     * processDefinitionKey, bizKey.
     */
    public static String check(ProcessInsStartParams processInsStartParams) {
        StringBuilder miss = new StringBuilder();
        // An empty argument is replaced by a blank instance, so all three names are reported
        // rather than failing.
        if (ObjectHelper.isEmpty(processInsStartParams)) {
            processInsStartParams = new ProcessInsStartParams();
        }
        if (StringHelper.isBlank(processInsStartParams.getUserId())) {
            miss.append(" userId ");
        }
        if (StringHelper.isBlank(processInsStartParams.getProcessDefinitionKey())) {
            miss.append(" processDefinitionKey ");
        }
        if (StringHelper.isBlank(processInsStartParams.getBizKey())) {
            miss.append(" bizKey ");
        }
        // Each name carries a space before and after, so if only userId and bizKey are missing the
        // result is " userId  bizKey ". An empty string means nothing is missing.
        return miss.toString();
    }
}

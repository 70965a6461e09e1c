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
public class TaskCompleteParams {

    /**
     * 任务ID.
     */
    private String taskId;

    /**
     * 用户ID.
     */
    private String userId;

    /**
     * 组织ID.
     */
    private String orgId;

    /**
     * 业务Id.
     */
    private String bizId;

    /**
     * 审批意见.
     */
    private String comment;

    /**
     * 变量.
     */
    private Map<String, Object> vars;

    /**
     * True when taskId or userId is blank; the other fields are optional.
     */
    public boolean checkMiss() {
        return StringHelper.isBlank(this.taskId) || StringHelper.isBlank(this.userId);
    }

    /**
     * Lists the blank required fields, e.g. " taskId  userId " when both are missing; an empty
     * string means all are present.
     */
    public static String check(TaskCompleteParams taskCompleteParams) {
        StringBuilder miss = new StringBuilder();
        // A null argument is treated as an empty object, so both names are reported and nothing
        // throws.
        if (ObjectHelper.isEmpty(taskCompleteParams)) {
            taskCompleteParams = new TaskCompleteParams();
        }
        if (StringHelper.isBlank(taskCompleteParams.getTaskId())) {
            miss.append(" taskId ");
        }
        if (StringHelper.isBlank(taskCompleteParams.getUserId())) {
            miss.append(" userId ");
        }
        return miss.toString();
    }
}

package com.pelbevia.tfw.workflow.apis.task.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.task.model.domain.ActRuTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTaskSqlParam;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTaskSqlParam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 运行时任务节点表 Dao 接口
 * </p>
 */
public interface ActRuTaskDao extends SuperDao<ActRuTask> {

    /**
     * 运行时任务及其流程定义、流程实例、发起人
     */
    String TODO_FROM = " FROM ACT_RU_TASK RES"
            + " LEFT JOIN ACT_RE_PROCDEF D ON D.ID_ = RES.PROC_DEF_ID_"
            + " LEFT JOIN ACT_HI_PROCINST P ON P.PROC_INST_ID_ = RES.PROC_INST_ID_"
            + " LEFT JOIN ACT_ID_USER U ON U.ID_ = P.START_USER_ID_";

    String TODO_SELECT = "SELECT RES.PROC_DEF_ID_ AS processDefinitionId, D.NAME_ AS processDefinitionName,"
            + " RES.PROC_INST_ID_ AS processInstanceId, U.FIRST_ AS startUser, RES.ASSIGNEE_ AS assignee,"
            + " CASE WHEN RES.ASSIGNEE_ IS NULL THEN '0' ELSE '1' END AS assigned,"
            + " CASE WHEN RES.SUSPENSION_STATE_ = 2 THEN 1 ELSE 0 END AS processInstanceSuspended,"
            + " RES.CREATE_TIME_ AS startTime, D.VERSION_ AS processDefinitionVersion, RES.ID_ AS taskId,"
            + " RES.NAME_ AS taskName, P.BUSINESS_KEY_ AS bizId, RES.FORM_KEY_ AS formKey" + TODO_FROM;

    /**
     * 已签收：办理人是该用户
     */
    String ASSIGNED = "RES.ASSIGNEE_ = #{param.userId}";

    /**
     * 该用户的待办：已签收，或未签收且该用户（或其所在组）是候选人
     */
    String TODO_WHERE = " WHERE (" + ASSIGNED + " OR (RES.ASSIGNEE_ IS NULL AND EXISTS (SELECT 1 FROM ACT_RU_IDENTITYLINK I"
            + " WHERE I.TASK_ID_ = RES.ID_ AND I.TYPE_ = 'candidate' AND (I.USER_ID_ = #{param.userId} OR I.GROUP_ID_ IN"
            + " (SELECT M.GROUP_ID_ FROM ACT_ID_MEMBERSHIP M WHERE M.USER_ID_ = #{param.userId})))))";

    /**
     * Returns the tasks assigned to the user plus the unclaimed tasks where the user, or a group
     * they belong to, is a candidate, newest first; unlike countToDo, it has no tenant filter.
     */
    @Select(TODO_SELECT + TODO_WHERE + " ORDER BY RES.CREATE_TIME_ DESC")
    IPage<TodoTask> selectToDoList(IPage<TodoTask> page, @Param("param") TodoTaskSqlParam todoTaskSqlParam);

    /**
     * Returns only tasks already assigned to the user, newest first, so unclaimed candidate tasks
     * are left out.
     */
    @Select(TODO_SELECT + " WHERE " + ASSIGNED + " ORDER BY RES.CREATE_TIME_ DESC")
    IPage<TodoTask> selectToDoConfirmedTaskList(IPage<TodoTask> page, @Param("param") TodoTaskSqlParam todoTaskSqlParam);

    /**
     * Returns every historic task of one process instance, oldest first, with the assignee's first
     * name. Through the LEFT JOIN, a task with no assignee or an unknown user keeps a null
     * assigneeName.
     */
    @Select("SELECT T.ID_ AS taskId, T.NAME_ AS taskName, T.PROC_INST_ID_ AS processInstanceId, T.ASSIGNEE_ AS assignee,"
            + " U.FIRST_ AS assigneeName, T.START_TIME_ AS startTime, T.END_TIME_ AS endTime"
            + " FROM ACT_HI_TASKINST T LEFT JOIN ACT_ID_USER U ON U.ID_ = T.ASSIGNEE_"
            + " WHERE T.PROC_INST_ID_ = #{param.processInstanceId} ORDER BY T.START_TIME_ ASC")
    IPage<HisTask> selectHisTaskList(IPage<HisTask> page, @Param("param") HisTaskSqlParam hisTaskSqlParam);

    /**
     * 按流程定义统计该用户在该租户下的待办数；bind 让待办条件中的 param.userId 指向本方法的 userId
     */
    @Select("<script><bind name=\"param\" value=\"_parameter\"/>"
            + "SELECT RES.PROC_DEF_ID_ AS \"processDefinitionId\", D.NAME_ AS \"processDefinitionName\", COUNT(RES.ID_) AS \"count\""
            + TODO_FROM + TODO_WHERE + " AND RES.TENANT_ID_ = #{tenantId} GROUP BY RES.PROC_DEF_ID_, D.NAME_</script>")
    List<Map> countToDo(@Param("userId") String userId, @Param("tenantId") String tenantId);
}

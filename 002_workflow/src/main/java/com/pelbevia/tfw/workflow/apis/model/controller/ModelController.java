/*
 * REST endpoints under /wf/model to list, download, delete and deploy process models. The list
 * reads the model table through ActDeModelService with MyBatis-Plus paging. Download, delete and
 * deploy go through the Flowable modeler ModelService. Deploy creates a process deployment first,
 * because each linked form deployment needs its id as parent. Every operation except list does
 * nothing when modelId is empty: download writes no body, and delete and deploy return a response
 * with no data.
 */
package com.pelbevia.tfw.workflow.apis.model.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.backend.common.biz.constants.BizConstants;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponse;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponseList;
import com.pelbevia.tfw.backend.common.biz.models.BizGeneralResponse;
import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.apis.model.ModelConstants;
import com.pelbevia.tfw.workflow.apis.model.model.domain.ActDeModel;
import com.pelbevia.tfw.workflow.apis.model.model.dto.ModelListRequest;
import com.pelbevia.tfw.workflow.apis.model.model.dto.ModelListResponse;
import com.pelbevia.tfw.workflow.apis.model.model.dto.ModelOpRequest;
import com.pelbevia.tfw.workflow.apis.model.service.ActDeModelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.io.IOUtils;
import org.flowable.bpmn.model.BpmnModel;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.repository.Deployment;
import org.flowable.form.api.FormRepositoryService;
import org.flowable.ui.common.service.exception.NotFoundException;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.domain.ModelRelation;
import org.flowable.ui.modeler.repository.ModelRelationRepository;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 基本模型操作
 * 涉及到对于流程模型的管理
 * 
 *
 */
@RestController
@Api(value = "Model Controller", tags = "WF模型管理")
@RequestMapping("/wf/model")
public class ModelController {
    private static final Logger log = LoggerFactory.getLogger(ModelController.class);
    
    /**
     * Modeler service that loads models, renders their BPMN and deletes them; the download, delete
     * and deploy endpoints use it.
     */
    @Autowired
    private ModelService modelService;

    /**
     * Used only by deploy, to find the form models linked to a process model.
     */
    @Autowired
    ModelRelationRepository modelRelationRepository;
    
    /**
     * Deploys linked form definitions as children of a process deployment.
     */
    @Autowired
    FormRepositoryService formRepositoryService;
    
    /**
     * Flowable engine repository that creates the process deployment.
     */
    @Autowired
    private RepositoryService repositoryService;

    /**
     * MyBatis-Plus service over the model table; only the paged list query uses it.
     */
    @Autowired
    private ActDeModelService actDeModelService ;

    /**
     * 读取流程模型列表
     * 
     * mybatis_plus
     */
    @ApiOperation(value = "流程模型列表", notes = "List Models Definition")
    @GetMapping(value = "/list")
    public BaseResponse<BaseResponseList<ModelListResponse>> modelList(ModelListRequest modelListRequest) {
        BaseResponse<BaseResponseList<ModelListResponse>> baseResponse = new BaseResponse<BaseResponseList<ModelListResponse>>();
        
        // A blank page or limit falls back to the BizConstants defaults; a non-numeric value makes
        // Long.valueOf throw NumberFormatException. For example, page "2" and limit "10" give new
        // Page(2, 10), the second page of ten rows.
        Long page = StringHelper.isEmpty(modelListRequest.getPage()) ? BizConstants.PAGE : Long.valueOf(modelListRequest.getPage());
        Long limit = StringHelper.isEmpty(modelListRequest.getLimit()) ? BizConstants.LIMIT : Long.valueOf(modelListRequest.getLimit());
        
        Page<ActDeModel> resultPage = new Page<ActDeModel>(page, limit);
        
        // Conditions use database column names, not entity property names.
        QueryWrapper<ActDeModel> queryWrapper = new QueryWrapper();
        // Restricts the list to BPMN models.
        queryWrapper.eq("model_type", ModelConstants.MODEL_TYPE_BPMN);
        // MyBatis-Plus like wraps the value as %value%, so name "leave" matches any name
        // containing it; blank filters are skipped, not matched as empty.
        if (StringHelper.isNotEmpty(modelListRequest.getName())) {
            queryWrapper.like("name", modelListRequest.getName());
        }
        if (StringHelper.isNotEmpty(modelListRequest.getKey())) {
            queryWrapper.like("model_key", modelListRequest.getKey());
        }
        
        // The page comes back holding the records of the requested slice and the total count of
        // all matching rows.
        Page<ActDeModel> queryList = actDeModelService.page(resultPage, queryWrapper);
        
        List<ModelListResponse> resultList = new ArrayList<ModelListResponse>();
        for (ActDeModel actDeModel : queryList.getRecords()) {
            // Entity fields are renamed for the response: modelKey becomes key and modelComment
            // becomes metaInfo.
            resultList.add(ModelListResponse.builder().modelId(actDeModel.getId()).name(actDeModel.getName()).key(actDeModel.getModelKey())
                    .version(actDeModel.getVersion().longValue()).metaInfo(actDeModel.getModelComment()).createTime(actDeModel.getCreated())
                    .updateTime(actDeModel.getLastUpdated()).createBy(actDeModel.getCreatedBy()).build());
        }
        
        BaseResponseList<ModelListResponse> responseList = new BaseResponseList<ModelListResponse>();
        responseList.setData(resultList);
        // Total counts every match across pages, not just the rows in resultList.
        responseList.setTotal(queryList.getTotal());
        
        baseResponse.setData(responseList);
        
        return baseResponse;
    }
    
    /**
     * 流程模型下载
     */
    @ApiOperation(value = "流程模型下载", notes = "Get Model XML By id")
    @GetMapping(value = "/download")
    public void downloadXml(@Valid ModelOpRequest modelOpRequest, HttpServletResponse response) {
        if (StringHelper.isNotEmpty(modelOpRequest.getModelId())) {
            Model model;
            try {
                model = modelService.getModel(modelOpRequest.getModelId());
            } catch (NotFoundException e) {
                // ModelService reports an unknown id by this exception, not by null
                return;
            }
            if (ObjectHelper.isNotEmpty(model)) {
                try {
                    // The content type must be set before bytes are written, because once the
                    // output is committed, headers can no longer change.
                    response.setHeader("Content-Type", "text/xml;charset=UTF-8");
                    // The stored model is rendered to BPMN XML bytes and then copied to the
                    // servlet output stream.
                    byte[] b = modelService.getBpmnXML(model);
                    IOUtils.write(b, response.getOutputStream());
                } catch (Exception e) {
                    // Errors are only logged, by their toString without a stack trace, so the
                    // client may get a partial or empty body.
                    log.error("Get Model XML error: " + e);
                }
            }
        }
    }
    
    /**
     * 流程模型删除
     */
    @ApiOperation(value = "流程模型删除", notes = "Delete Model by id")
    @PutMapping(value="/delete")
    public BaseResponse<BizGeneralResponse> deleteProcDef(@RequestBody @Valid ModelOpRequest deleteReq) {
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<BizGeneralResponse>();
        
        if (StringHelper.isNotEmpty(deleteReq.getModelId())) {
            // No exception is caught here, so a failure from deleteModel reaches the caller
            // instead of producing a result message.
            modelService.deleteModel(deleteReq.getModelId());
            BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(ModelConstants.MODEL_DELETE).build();
            baseResponse.setData(bizGeneralResponse);
        }
        
        return baseResponse;
    }
    
    /**
     * Deploys a stored model as a process definition, then deploys each linked form as a child of
     * that deployment. The result message carries the deployment id, or the failure text if any
     * step inside the try throws.
     */
    @ApiOperation(value = "流程模型部署", notes = "Deploy Model by id")
    @PostMapping(value="/deploy")
  public BaseResponse<BizGeneralResponse> deployModel(@RequestBody @Valid ModelOpRequest deployReq) {
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<BizGeneralResponse>();
        
        if (StringHelper.isNotEmpty(deployReq.getModelId())) {
            // These lookups sit outside the try, so an unknown id propagates as an exception
            // rather than producing the DEPLOY_FAILED message.
            Model model = modelService.getModel(deployReq.getModelId());
            BpmnModel bpmnModel = modelService.getBpmnModel(model);
            try {
                // The resource name is the model key plus ".bpmn": key "leave" deploys as
                // "leave.bpmn". The category comes from the request, not from the model.
                Deployment deploy = repositoryService.createDeployment()
                        .name(model.getName())
                        .key(model.getKey())
                        .category(deployReq.getCategory())
                        .addBpmnModel(model.getKey() + ModelConstants.DEPLOY_BPMN_SUFFIX, bpmnModel).deploy();
                // Only relations of type "form-model" are picked, which gives the form models
                // attached to this process model.
                List<ModelRelation> modelRelations = modelRelationRepository.findByParentModelIdAndType(model.getId(), "form-model");
                for (ModelRelation modelRelation : modelRelations) {
                    Model form = modelService.getModel(modelRelation.getModelId());
                    // parentDeploymentId ties each form deployment to the process deployment. The
                    // form's editor JSON is stored under its name plus ".form", so form "apply"
                    // becomes "apply.form". If a form deploy fails, this method does not remove
                    // the process deployment already made.
                    formRepositoryService.createDeployment()
                            .parentDeploymentId(deploy.getId()).name(form.getName())
                            .addFormDefinition(form.getName() + ModelConstants.DEPLOY_FORM_SUFFIX, form.getModelEditorJson()).deploy();
                }
                BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(ModelConstants.DEPLOY_SUCCESS + ", Dep ID:" + deploy.getId()).build();
                baseResponse.setData(bizGeneralResponse);
            } catch (Exception e) {
                // Passing e as a separate argument makes SLF4J log the full stack trace.
                log.error("Model Deploy Error: ", e);
                BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(ModelConstants.DEPLOY_FAILED).build();
                baseResponse.setData(bizGeneralResponse);
            }
            
            
        }
        
        return baseResponse;
    }
}

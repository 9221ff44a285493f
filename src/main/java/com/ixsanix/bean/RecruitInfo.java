/*
 * Mutable bean for one factory recruitment posting. It holds an id, job type name, labor cost,
 * creation and cutoff times and tags, all kept as strings, plus a nested project object and a
 * nested department object. The nested classes are static, so they can be built without an outer
 * instance. Both references stay null until set.
 */
package com.ixsanix.bean;

/**
 * 工厂招聘信息。
 */
public class RecruitInfo {

    private String id;
    private String jobTypeName;
    /**
     * Stored as a String, so any sum or comparison needs parsing first.
     */
    private String laborCost;
    /**
     * Times are text, not date objects, so sorting these strings compares characters rather than
     * instants unless every value shares one format.
     */
    private String createTime;
    private String cutoffTime;
    /**
     * All tags arrive in one string, not a list.
     */
    private String tags;
    /**
     * Null until set, so reading project name, city or district needs a null check on this first.
     */
    private ProjectInfo projectInfo;
    private DeptInfo deptInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(String laborCost) {
        this.laborCost = laborCost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public DeptInfo getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(DeptInfo deptInfo) {
        this.deptInfo = deptInfo;
    }

    /**
     * Location and name of the project a posting belongs to: project name, city and district, each
     * a plain string.
     */
    public static class ProjectInfo {
        private String projectName;
        private String city;
        private String district;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }

    /**
     * Carries only the department name.
     */
    public static class DeptInfo {
        private String deptName;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}

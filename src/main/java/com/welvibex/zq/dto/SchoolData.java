/*
 * Holds schooling details and a list of QR code image strings, with value-based equality and a
 * Gson-based copy, in the same shape as RelationData.
 */
package com.welvibex.zq.dto;

import android.support.annotation.Keep;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SchoolData extends Dto implements Cloneable {
    private String education = ""; // 学历大小
    private String schoolName = ""; // 学校名称
    private String major = ""; // 专业
    private String grade = ""; // 年级
    private String inSchoolDate = ""; // 入校时间
    private String addr = "";// 住址
    private List<String> qrCodeImgs = new ArrayList<>();// 二维码

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getInSchoolDate() {
        return inSchoolDate;
    }

    public void setInSchoolDate(String inSchoolDate) {
        this.inSchoolDate = inSchoolDate;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what equals and hashCode see.
     * Changing it while the object is stored in a HashSet or used as a HashMap key can make the
     * object impossible to find there.
     */
    public List<String> getQrCodeImgs() {
        return qrCodeImgs;
    }

    public void setQrCodeImgs(List<String> qrCodeImgs) {
        this.qrCodeImgs = qrCodeImgs;
    }

    /**
     * Reads the fields directly rather than through getters, so a subclass overriding a getter
     * does not affect the comparison. qrCodeImgs is compared with List.equals, which needs the
     * same elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SchoolData)) return false;

        SchoolData that = (SchoolData) o;

        if (education != null ? !education.equals(that.education) : that.education != null) return false;
        if (schoolName != null ? !schoolName.equals(that.schoolName) : that.schoolName != null) return false;
        if (major != null ? !major.equals(that.major) : that.major != null) return false;
        if (grade != null ? !grade.equals(that.grade) : that.grade != null) return false;
        if (inSchoolDate != null ? !inSchoolDate.equals(that.inSchoolDate) : that.inSchoolDate != null) return false;
        if (addr != null ? !addr.equals(that.addr) : that.addr != null) return false;
        return qrCodeImgs != null ? qrCodeImgs.equals(that.qrCodeImgs) : that.qrCodeImgs == null;

    }

    @Override
    public int hashCode() {
        int result = education != null ? education.hashCode() : 0;
        result = 31 * result + (schoolName != null ? schoolName.hashCode() : 0);
        result = 31 * result + (major != null ? major.hashCode() : 0);
        result = 31 * result + (grade != null ? grade.hashCode() : 0);
        result = 31 * result + (inSchoolDate != null ? inSchoolDate.hashCode() : 0);
        result = 31 * result + (addr != null ? addr.hashCode() : 0);
        result = 31 * result + (qrCodeImgs != null ? qrCodeImgs.hashCode() : 0);
        return result;
    }

    /**
     * Builds the copy by parsing toString output with Gson. The result is a new object with its
     * own list only when that text is JSON holding these fields.
     */
    @Override
    public SchoolData clone() {
        return new Gson().fromJson(toString(), SchoolData.class);
    }
}

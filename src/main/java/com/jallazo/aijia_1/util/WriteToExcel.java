/*
 * Exports data to a single-sheet Excel workbook through the jxl library. Each of the three static
 * methods makes sure the target file exists, builds sheet1 with a header row in row 0, writes one
 * text cell per field for each record from row 1 down, and then writes and closes the workbook.
 * The two list exports write one row per list element, while the device export writes at most one
 * row. Each method returns true unless an exception is thrown inside its main try block, in which
 * case it prints the message and returns false.
 */
package com.jallazo.aijia_1.util;

import com.jallazo.aijia_1.bean.ExcelAlarmBean;
import com.jallazo.aijia_1.bean.ExcelDeviceBean;
import com.jallazo.aijia_1.bean.ExcelUserBean;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WriteToExcel {

    /**
     * @param userBeans 写入用户的历史数据
     * @param excelName excel文件名
     * @return 是否写入成功
     */
    public static boolean ExportUserInfoExcel(List<ExcelUserBean> userBeans, String excelName) {

        // flag is set to false only in the catch at the end, so the result reflects just the
        // workbook stage and not the file pre-creation below.
        boolean flag = true;
        File file = new File(excelName);
        // If createNewFile fails, the IOException is only printed and execution continues, leaving
        // success or failure to the workbook steps that follow.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Everything from here to write and close shares one catch, so a null userBeans list,
        // which throws at the size() call, also ends as a false return.
        try {
            //创建可写入的excel工作簿
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            // Index 0 puts this sheet first; it is the only sheet in the workbook.
            WritableSheet sheet = workbook.createSheet("sheet1", 0);

            //添加标题
            Label label0 = new Label(0, 0, "VER & ID");
            // Label takes the column first and then the row, so the header cells fill row 0 across
            // columns 0 to 14. The data rows below use the same column numbers, so adding or
            // moving a column means changing both places.
            Label label1 = new Label(1, 0, "TYPE & ID");
            Label label2 = new Label(2, 0, "记录号");
            Label label3 = new Label(3, 0, "年");
            Label label4 = new Label(4, 0, "月");
            Label label5 = new Label(5, 0, "日");
            Label label6 = new Label(6, 0, "时");
            Label label7 = new Label(7, 0, "治疗剩余时间");
            Label label8 = new Label(8, 0, "温度");
            Label label9 = new Label(9, 0, "处方号");
            Label label10 = new Label(10, 0, "剂量");
            Label label11 = new Label(11, 0, "阻抗1");
            Label label12 = new Label(12, 0, "阻抗2");
            Label label13 = new Label(13, 0, "阻抗3");
            Label label14 = new Label(14, 0, "阻抗4");

            //标题添加到sheet
            sheet.addCell(label0);
            sheet.addCell(label1);
            sheet.addCell(label2);
            sheet.addCell(label3);
            sheet.addCell(label4);
            sheet.addCell(label5);
            sheet.addCell(label6);
            sheet.addCell(label7);
            sheet.addCell(label8);
            sheet.addCell(label9);
            sheet.addCell(label10);
            sheet.addCell(label11);
            sheet.addCell(label12);
            sheet.addCell(label13);
            sheet.addCell(label14);

            //内容
            int i = 1;
            // With an empty list only the header row is written.
            if (userBeans.size() != 0) {
                // i is the sheet row and starts at 1 because row 0 holds the header; the
                // for-update increments it after each record, so the first record lands in row 1
                // and the fifth in row 5.
                for (Iterator iterator = userBeans.iterator(); iterator != null && iterator.hasNext(); i++) {
                    ExcelUserBean userBean = (ExcelUserBean) iterator.next();
                    // The empty-string concatenation turns each getter result into a String, so
                    // every field is stored as a text cell, including numbers.
                    Label labelVer = new Label(0, i, "" + userBean.getVerId());
                    Label labelType = new Label(1, i, "" + userBean.getTypeId());
                    Label labelIndex = new Label(2, i, "" + userBean.getIndex());
                    Label labelYear = new Label(3, i, "" + userBean.getYear());
                    Label labelMonth = new Label(4, i, "" + userBean.getMonth());
                    Label labelDay = new Label(5, i, "" + userBean.getDay());
                    Label labelHour = new Label(6, i, "" + userBean.getHour());
                    Label labelRestTime = new Label(7, i, "" + userBean.getRest_Time());
                    Label labelTemp = new Label(8, i, "" + userBean.getTemperature());
                    Label labelPres = new Label(9, i, "" + userBean.getPrescription());
                    Label labelDos = new Label(10, i, "" + userBean.getDosage());
                    Label labelImp1 = new Label(11, i, "" + userBean.getImpedance_1());
                    Label labelImp2 = new Label(12, i, "" + userBean.getImpedance_2());
                    Label labelImp3 = new Label(13, i, "" + userBean.getImpedance_3());
                    Label labelImp4 = new Label(14, i, "" + userBean.getImpedance_4());

                    sheet.addCell(labelVer);
                    sheet.addCell(labelType);
                    sheet.addCell(labelIndex);
                    sheet.addCell(labelYear);
                    sheet.addCell(labelMonth);
                    sheet.addCell(labelDay);
                    sheet.addCell(labelHour);
                    sheet.addCell(labelRestTime);
                    sheet.addCell(labelTemp);
                    sheet.addCell(labelPres);
                    sheet.addCell(labelDos);
                    sheet.addCell(labelImp1);
                    sheet.addCell(labelImp2);
                    sheet.addCell(labelImp3);
                    sheet.addCell(labelImp4);

                    // Prints the row number just written to stdout as progress output.
                    System.out.println("-------------" + i);
                }
            }
            // write must come before close; the cells added above are only saved to the file when
            // write is called.
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            // Any exception from sheet creation, addCell, write or close lands here; only the
            // message is printed and the caller sees false.
            flag = false;
            System.out.println(e.getMessage());
        }
        return flag;
    }

    /**
     * @param alarmBeans 写入告警信息的历史数据
     * @param excelName  excel文件名
     * @return 是否写入成功
     */
    public static boolean ExportAlarmInfoExcel(List<ExcelAlarmBean> alarmBeans, String excelName) {

        // As in ExportUserInfoExcel, only the catch clears flag, and a failed createNewFile is
        // printed but does not change the result.
        boolean flag = true;
        File file = new File(excelName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A null alarmBeans list throws at its size() call inside this try block, which makes the
        // method return false.
        try {
            //创建可写入的excel工作簿
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet("sheet1", 0);

            //添加标题
            Label label0 = new Label(0, 0, "VER & ID");
            // This header row spans columns 0 to 10, and the loop below must use the same column
            // numbers for its fields.
            Label label1 = new Label(1, 0, "TYPE & ID");
            Label label2 = new Label(2, 0, "记录号");
            Label label3 = new Label(3, 0, "剩余时长");
            Label label4 = new Label(4, 0, "用户号");
            Label label5 = new Label(5, 0, "处方号");
            Label label6 = new Label(6, 0, "总治疗次");
            Label label7 = new Label(7, 0, "充放电次数");
            Label label8 = new Label(8, 0, "温度");
            Label label9 = new Label(9, 0, "告警信息包1");
            Label label10 = new Label(10, 0, "告警信息包2");

            //标题添加到sheet
            sheet.addCell(label0);
            sheet.addCell(label1);
            sheet.addCell(label2);
            sheet.addCell(label3);
            sheet.addCell(label4);
            sheet.addCell(label5);
            sheet.addCell(label6);
            sheet.addCell(label7);
            sheet.addCell(label8);
            sheet.addCell(label9);
            sheet.addCell(label10);

            //内容
            int i = 1;
            // With an empty list only the header row is written.
            if (alarmBeans.size() != 0) {
                // Rows are numbered the same way as in the user export: the header is row 0, and
                // the nth alarm record goes to row n, so the third alarm lands in row 3.
                for (Iterator iterator = alarmBeans.iterator(); iterator != null && iterator.hasNext(); i++) {
                    ExcelAlarmBean alarmBean = (ExcelAlarmBean) iterator.next();
                    Label labelVer = new Label(0, i, "" + alarmBean.getVerId());
                    Label labelType = new Label(1, i, "" + alarmBean.getTypeId());
                    Label labelIndex = new Label(2, i, "" + alarmBean.getIndex());
                    Label labelRemain = new Label(3, i, "" + alarmBean.getRemain_time());
                    Label labelUserId = new Label(4, i, "" + alarmBean.getUserId());
                    Label labelPrec = new Label(5, i, "" + alarmBean.getPrescription());
                    Label labelTotal = new Label(6, i, "" + alarmBean.getTotal_number());
                    Label labelChDch = new Label(7, i, "" + alarmBean.getCharge_discharge_Num());
                    Label labelTemp = new Label(8, i, "" + alarmBean.getTemperature());
                    Label labelInfo1 = new Label(9, i, "" + alarmBean.getAlarm_information_1());
                    Label labelInfo2 = new Label(10, i, "" + alarmBean.getAlarm_information_2());

                    sheet.addCell(labelVer);
                    sheet.addCell(labelType);
                    sheet.addCell(labelIndex);
                    sheet.addCell(labelRemain);
                    sheet.addCell(labelUserId);
                    sheet.addCell(labelPrec);
                    sheet.addCell(labelTotal);
                    sheet.addCell(labelChDch);
                    sheet.addCell(labelTemp);
                    sheet.addCell(labelInfo1);
                    sheet.addCell(labelInfo2);
                    // Prints each finished row number to stdout.
                    System.out.println("-------------" + i);
                }
            }
            // Nothing reaches the file until write runs, and close follows it.
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            // Failures from any jxl step are reported only through this false return and the
            // printed message.
            flag = false;
            System.out.println(e.getMessage());
        }
        return flag;
    }

    /**
     * @param deviceBean 要写入的设备信息
     * @param excelName  excel名字
     * @return 是否写入成功
     */
    public static boolean ExportDeviceInfoExcel(ExcelDeviceBean deviceBean, String excelName) {

        // The file handling and success flag follow the same pattern as the two list exports.
        boolean flag = true;
        File file = new File(excelName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            //创建可写入的excel工作簿
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            // The device export also produces a single sheet named sheet1 at index 0.
            WritableSheet sheet = workbook.createSheet("sheet1", 0);

            //添加标题
            Label label0 = new Label(0, 0, "条形码");
            // The header row holds eleven columns, 0 to 10, matching the column numbers of the
            // data cells below.
            Label label1 = new Label(1, 0, "版本");
            Label label2 = new Label(2, 0, "制造时间");
            Label label3 = new Label(3, 0, "第一次使用的时间");
            Label label4 = new Label(4, 0, "绑定密码");
            Label label5 = new Label(5, 0, "严重告警次数");
            Label label6 = new Label(6, 0, "RTC");
            Label label7 = new Label(7, 0, "处方表1");
            Label label8 = new Label(8, 0, "处方表2");
            Label label9 = new Label(9, 0, "处方表3");
            Label label10 = new Label(10, 0, "电池充放电次数");

            //标题添加到sheet
            sheet.addCell(label0);
            sheet.addCell(label1);
            sheet.addCell(label2);
            sheet.addCell(label3);
            sheet.addCell(label4);
            sheet.addCell(label5);
            sheet.addCell(label6);
            sheet.addCell(label7);
            sheet.addCell(label8);
            sheet.addCell(label9);
            sheet.addCell(label10);

            //内容
            if (deviceBean != null) {
                // Only one device record is written, so the row is fixed at 1, directly under the
                // header.
                int i = 1;
                // Each getter result is converted to text by concatenation with an empty string,
                // as in the other exports.
                Label labelBar = new Label(0, i, "" + deviceBean.getBar_code());
                Label labeVer = new Label(1, i, "" + deviceBean.getVersion());
                Label labelMade = new Label(2, i, "" + deviceBean.getMade_Time());
                Label labelFrist = new Label(3, i, "" + deviceBean.getFirst_time());
                Label labelPas = new Label(4, i, "" + deviceBean.getBind_password());
                Label labelWar = new Label(5, i, "" + deviceBean.getWarning_times());
                Label labelRtc = new Label(6, i, "" + deviceBean.getRtc());
                Label labelPrec1 = new Label(7, i, "" + deviceBean.getPrescription_1());
                Label labelPrec2 = new Label(8, i, "" + deviceBean.getPrescription_2());
                Label labelPrec3 = new Label(9, i, "" + deviceBean.getPrescription_3());
                Label labelBattery = new Label(10, i, "" + deviceBean.getBattery_charge());

                sheet.addCell(labelBar);
                sheet.addCell(labeVer);
                sheet.addCell(labelMade);
                sheet.addCell(labelFrist);
                sheet.addCell(labelPas);
                sheet.addCell(labelWar);
                sheet.addCell(labelRtc);
                sheet.addCell(labelPrec1);
                sheet.addCell(labelPrec2);
                sheet.addCell(labelPrec3);
                sheet.addCell(labelBattery);

                // Prints the fixed row number 1 after the device row is added.
                System.out.println("-------------" + i);
            }
            // As with an empty list in the list exports, write and close run even when deviceBean
            // is null. That leaves a file holding only the header row.
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            flag = false;
            System.out.println(e.getMessage());
        }
        return flag;
    }
}

// Runs in Maven's initialize phase (gmavenplus). Three jobs:
// 1. puts each AAR's classes.jar (and its libs/*.jar) on the compile, test and run class paths;
// 2. runs Debian's aapt over src/main/res and the AARs' res/, which gives com.evraro.ft.R, the
//    libraries' R classes and target/resources.ap_ (the resource apk Robolectric loads);
// 3. links the source files that are built into target/app-src: every file under src/main/java
//    but those named in excluded-sources.txt (all of them with -Pall).
import groovy.io.FileType
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.nio.file.Files
import java.util.jar.JarOutputStream
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')

// ---- 1. AAR classes on the class paths -------------------------------------------------------
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resolved = new LinkedHashSet()
def aarDirs = []
project.artifacts.each { a ->
    if (a.type != 'aar') {
        resolved << a
        return
    }
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) {
                out.mkdirs()
            } else {
                out.parentFile.mkdirs()
                out.withOutputStream { o -> o << zip.getInputStream(e) }
            }
        }
        zip.close()
        def classes = new File(dir, 'classes.jar')
        if (!classes.exists()) {
            new JarOutputStream(new FileOutputStream(classes)).close()
        }
        done.text = a.file.path
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    resolved << a
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { lib ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar',
                'lib-' + lib.name.replace('.jar', ''), jarHandler)
        extra.file = lib
        extra.resolved = true
        resolved << extra
    }
    if (a.scope != 'test') aarDirs << dir
}
project.setResolvedArtifacts(resolved)

// ---- 2. aapt: R classes and the resource apk ---------------------------------------------------
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def rOut = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def libResRoot = new File(target, 'aar-res')
def libRes = []
def packages = new LinkedHashSet()
aarDirs.each { dir ->
    def res = new File(dir, 'res')
    def libManifest = new File(dir, 'AndroidManifest.xml')
    if (!res.isDirectory() || !libManifest.exists()) return
    def pkg = (libManifest.text =~ /package="([^"]+)"/)
    if (!pkg.find()) return
    packages << pkg.group(1)
    def copy = new File(libResRoot, dir.name)
    if (!new File(copy, '.copied').exists()) {
        copy.deleteDir()
        copy.mkdirs()
        res.eachFileRecurse(FileType.FILES) { f ->
            def out = new File(copy, res.toPath().relativize(f.toPath()).toString())
            out.parentFile.mkdirs()
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                // aapt v1 refuses <id name="x"/> and the API 31 attribute android:lStar
                out.text = f.getText('UTF-8')
                        .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
            } else {
                Files.copy(f.toPath(), out.toPath())
            }
        }
        new File(copy, '.copied').text = ''
    }
    libRes << copy
}
def newest = manifest.exists() ? manifest.lastModified() : 0L
if (appRes.isDirectory()) {
    appRes.eachFileRecurse { f -> newest = Math.max(newest, f.lastModified()) }
}
def rFile = new File(rOut, 'com/evraro/ft/R.java')
if (manifest.exists() && (!apk.exists() || !rFile.exists() || apk.lastModified() < newest)) {
    rOut.deleteDir()
    rOut.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
               '-J', rOut.path, '-F', apk.path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]
    libRes.each { cmd += ['-S', new File(it.path).path] }
    cmd += ['--extra-packages', packages.join(':')]
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def text = proc.inputStream.text
    if (proc.waitFor() != 0) {
        throw new IllegalStateException('aapt failed:\n' + text)
    }
}

// ---- 3. the source files that are built --------------------------------------------------------
def all = 'true' == (System.getProperty('evraro.allSources') ?: project.properties['evraro.allSources'])
def excluded = [] as Set
def list = new File(base, 'excluded-sources.txt')
if (list.exists() && !all) {
    list.eachLine { line ->
        def t = line.trim()
        if (t && !t.startsWith('#')) excluded << t.split(/\s+/)[0]
    }
}
def src = new File(base, 'src/main/java')
def appSrc = new File(target, 'app-src')
appSrc.deleteDir()
appSrc.mkdirs()
def count = 0
src.eachFileRecurse(FileType.FILES) { f ->
    def rel = base.toPath().relativize(f.toPath()).toString()
    if (excluded.contains(rel) || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    def out = new File(appSrc, src.toPath().relativize(f.toPath()).toString())
    out.parentFile.mkdirs()
    try {
        Files.createLink(out.toPath(), f.toPath())
    } catch (Exception ignored) {
        Files.copy(f.toPath(), out.toPath())
    }
    count++
}
log.info("EvraRo: ${count} source files built" + (all ? ' (all)' : ", ${excluded.size()} left out"))
def roots = project.compileSourceRoots
roots.clear()
roots << appSrc.path
if (rOut.isDirectory()) roots << rOut.path
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) roots << stubs.path
